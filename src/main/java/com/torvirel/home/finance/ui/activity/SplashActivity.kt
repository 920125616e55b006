/*
 * Shows the splash screen with a fixed version label and asks the server whether this app version
 * is still accepted before leaving it. On an accepted version it opens MainActivity if a user name
 * is stored from an earlier login, otherwise LoginActivity, and then finishes itself. A rejected
 * version shows an update popup whose OK opens the store listing. A failed call or an unreadable
 * reply shows a popup whose OK repeats the whole check, so the screen stays until a check
 * succeeds.
 */
package com.torvirel.home.finance.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.torvirel.home.finance.R
import com.torvirel.home.finance.listener.ItemClickListener
import com.torvirel.home.finance.model.versioncheck.VersionCheckRequest
import com.torvirel.home.finance.model.versioncheck.VersionCheckResponse
import com.torvirel.home.finance.network.RetroBase
import com.torvirel.home.finance.util.Util
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : AppCompatActivity() {

    var TAG = javaClass.simpleName
    var SPLASH_TIMEOUT: Long = 2000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Log.i(TAG, "onCreate")

        try {
            supportActionBar?.hide()

        } catch (e: Exception) {
            Log.i(TAG, "Exception ")
        }

        // The check runs asynchronously, so initViews fills the label right away while the request
        // is in flight.
        callVersionCheckAPI()
        initViews()
    }

    private fun initViews() {
        var tvVersionName = findViewById<TextView>(R.id.tvVersionName)
        var versionName = "Version : 1.03"
        tvVersionName.text = versionName
    }

    private fun callVersionCheckAPI() {

        val request = VersionCheckRequest()
        request.versionName = 4.toString()
        // The access token is read from the same key store that holds the "user_name" value
        // written by LoginActivity.
        request.access_token = Util.getStringAgainstKey(this, "access_token")
        val call = RetroBase.retroInterface.getFromWeb(request, RetroBase.URL_END_VERSION_CHECK)
        // When the check can't be made, OK asks again.
        val retry = object : ItemClickListener {
            override fun okClicked() {
                callVersionCheckAPI()
            }
        }

        call.enqueue(object : Callback<Any> {

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                Log.i(TAG, "onResponse: ")
                try {
                    // A round trip through Gson turns the untyped body into VersionCheckResponse;
                    // a null body parses to null, so reading .status throws and lands in the
                    // catch, which offers a retry.
                    val json = Gson().toJson(response.body())
                    var versionCheckResponse = Gson().fromJson(json, VersionCheckResponse::class.java)

                    // An accepted version continues into the app, otherwise the user is asked to update
                    if (versionCheckResponse.status.equals("true", true)) {
                        // A non-empty stored user name means a login has already been saved, so
                        // the login screen is skipped.
                        if (Util.getStringAgainstKey(this@SplashActivity, "user_name") != "") {
                            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        } else
                            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                        finish()
                    } else {
                        showPopup("App Update", versionCheckResponse.message, object : ItemClickListener {
                            override fun okClicked() {
                                goToPlayStore()
                            }
                        }
                        )
                    }

                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: " + e.message)
                    // The isFinishing guard keeps a dialog from opening on an activity that
                    // already called finish() before the exception.
                    if (!isFinishing) showPopup("Version Check", "Unable to check the app version, please try again", retry)
                }

            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                Log.i(TAG, "onFailure: " + t.message)
                if (!isFinishing) showPopup("Version Check", "Unable to reach the server, please try again", retry)
            }

        })

    }

    internal fun goToPlayStore() {

        // The market: scheme targets an installed store app; when no app can handle it,
        // startActivity throws and the https listing is opened in a browser instead.
        val uri = Uri.parse("market://details?id=$packageName")

        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        try {
            startActivity(goToMarket)
        } catch (e: Exception) {
            Log.e(TAG, "Exception " + e.message)
            startActivity(Intent(Intent.ACTION_VIEW, webUri))
        }

    }

    /**
     * OK sits on the negative button, dismisses the dialog first and then runs the listener, which
     * either retries the check or opens the store.
     */
    fun showPopup(title: String, msg: String, listener: ItemClickListener) {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(msg)

        builder.setNegativeButton(getString(R.string.ok)) { dialog, id ->
            dialog.dismiss()
            listener.okClicked()
        }

        val mesgDialog = builder.create()
        mesgDialog.show()
    }

}
