/*
 * A plain AppCompatTextView with the one- and two-argument constructors that layouts need.
 */
package com.torvirel.home.finance.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RegularText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
