/*
 * Hosts a navigation drawer and one fragment container, `fl_main`, whose content is swapped
 * through `fragmentLoad` when a drawer entry, a toolbar icon or the search Go button is used.
 * `onCreate` wires the listeners, loads a `ContractsFragment` with an empty name as the default
 * screen, then reads the stored user values to fill the drawer header and relabel one menu entry.
 * Fragments created here receive the activity as their `FragmentEventListener`, so they can show
 * or hide the search bar through the overrides at the end. State shared across screens is held in
 * the companion object, and the `allContractsClicked` flag drives the drawer's expand and
 * collapse. Exit, logout and lead filter dialogs are built here and closed only through their own
 * buttons.
 */
package com.torvirel.home.finance.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.navigation.NavigationView
import com.torvirel.home.finance.R
import com.torvirel.home.finance.font.RegularText
import com.torvirel.home.finance.fragment.CMContractsListFragment
import com.torvirel.home.finance.fragment.CMOverallContractsFragment
import com.torvirel.home.finance.fragment.ChangePasswordFragment
import com.torvirel.home.finance.fragment.ContractsFragment
import com.torvirel.home.finance.fragment.DailyWorkManagement
import com.torvirel.home.finance.fragment.DashBoardFragment
import com.torvirel.home.finance.fragment.UserInfoFragment
import com.torvirel.home.finance.listener.FragmentEventListener
import com.torvirel.home.finance.listener.SearchEnableListener
import com.torvirel.home.finance.model.CustomerContract
import com.torvirel.home.finance.util.Util

import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, FragmentEventListener {

    // Assigned from `nav_view.menu` in `onCreate`; `onNavigationItemSelected` reads it to change
    // item titles and visibility, so it must be set before any drawer tap.
    lateinit var menu:Menu

    // Used only for users who are not CM: each tap on `nav_contract_lists` flips it. True means
    // the my-contracts and CM-contracts entries are currently visible.
    private var allContractsClicked:Boolean = false
    private lateinit var  toggle: ActionBarDrawerToggle
    // These are held in the companion object, so they are shared by every instance of the activity
    // and outlive any single one; contractFragment is let go in onDestroy.
    companion object{
        /**
         * Reassigned whenever the default or my-contracts list is loaded, but not by a search from
         * the Go button.
         */
        var contractFragment: ContractsFragment? = null
        var cmContractListFragment: CMContractsListFragment? = null
        /**
         * lateinit, so reading this or `searchedContracts` before some code assigns it throws
         * `UninitializedPropertyAccessException`.
         */
        lateinit var contractList : ArrayList<CustomerContract>
        lateinit var searchedContracts: ArrayList<CustomerContract>

        var currentFragmentName = ""
    }
    // Resolves to the runtime class's simple name and serves as the log tag.
    var TAG: String? = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        Log.i(TAG, "onCreate")

        // Needs `drawer_layout` and `toolbar` from the inflated layout, so it must come after
        // `setContentView`. `syncState` makes the toolbar indicator match the drawer's current
        // open or closed state.
        toggle = ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)

        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()

        nav_view.setNavigationItemSelectedListener(this)

        tvToolbarTitle.text = getString(R.string.mahindr_home_finance)
        ivSearchIcon.setOnClickListener(this)
        ivFilterIcon.setOnClickListener(this)
        ivSearchBack.setOnClickListener(this)
        ivSearchClose.setOnClickListener(this)
        // `initViews` later gives `tvSearchGo` its own lambda, which replaces this listener, so
        // `onClick` never receives this view.
        tvSearchGo.setOnClickListener(this)

        // Hide the ActionBar
        try {
            if (supportActionBar != null)
                supportActionBar!!.hide()
        }catch (e: Exception){
            Log.i(TAG, "Exception ")
        }

        // Replaces the title set a few lines above, so this is the title shown at start.
        tvToolbarTitle.text = resources.getString(R.string.menu_all_contracts)

        // Default Screen
        contractFragment = ContractsFragment("", this)
        fragmentLoad(contractFragment!!)
        // Runs after the default fragment is queued, and leaves the search bar gone, its text
        // empty and the search field visible.
        initViews()

        val headerView: View = nav_view.getHeaderView(0)
        menu = nav_view.menu

        val tv_userName: TextView = headerView.findViewById(R.id.tv_userName)

        tv_userName.text = Util.getStringAgainstKey(this, "user_first_name")

        // The stored `user_type` is checked against `USER_TYPE_CM` here and again in
        // `onNavigationItemSelected`, so one menu entry has a different label and behaviour for CM
        // users.
        if (Util.getStringAgainstKey(this, "user_type") == Util.USER_TYPE_CM) {
            menu.findItem(R.id.nav_contract_lists).title = resources.getString(R.string.menu_contract_lists)
        }else{
            menu.findItem(R.id.nav_contract_lists).title = resources.getString(R.string.menu_contracts_with_plus)
        }
    }

    private fun initViews(){
        // Hide the keyboard on the IME Go action
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Returning false lets the editor's default handling go on; the keyboard is hidden
                // only for the Go action.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    v?.let {

                        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
                return false
            }
        })

        // Every callback is empty, so typing alone loads nothing; a search starts only from the Go
        // button.
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The text is not trimmed, so spaces only still pass the check: `"  "` loads
        // `ContractsFragment("  ", ...)`. An empty field loads nothing.
        tvSearchGo.setOnClickListener {
            if(et_search.text.toString() != ""){
                val name = et_search.text.toString()
                fragmentLoad(ContractsFragment(name, this@MainActivity))
            }
        }

        hideSearchLayout()
        showSearchIcon()
    }

    // Hides the keyboard for the given view, installs the same Go action listener that `initViews`
    // sets (replacing the current one), and shows `options_layout`.
    private fun hideKeyBoard(v: View){

        // close the keyboard

        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)

        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    v?.let {

                        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
                return false
            }
        })
        options_layout.visibility = View.VISIBLE

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        Log.i(TAG, "onNavigationItemSelected: ")
        // Most branches set the toolbar title and replace the fragment. Logout only opens a
        // dialog, and for users who are not CM `nav_contract_lists` only expands or collapses
        // drawer entries.
        when (item.itemId) {
            R.id.nav_daily_work_management -> {
                tvToolbarTitle.text = getString(R.string.daily_work_management)
                fragmentLoad(DailyWorkManagement())
            }

            R.id.nav_user_info ->{
                tvToolbarTitle.text = getString(R.string.user_info)
                fragmentLoad(UserInfoFragment())
            }

            R.id.nav_changepassword -> {
                tvToolbarTitle.text =  getString(R.string.change_password)
                // Only this branch hides the search icon before loading; my-contracts, CM contract
                // lists and CM overall contracts set it again.
                ivSearchIcon.visibility = View.INVISIBLE
                fragmentLoad(ChangePasswordFragment())
            }
            R.id.nav_logout -> {
                showLogoutPopup()
            }
            // Resets the search UI and loads a new `ContractsFragment` with an empty name, kept in
            // the companion reference.
            R.id.nav_my_contracts_list -> {
                search_layout.visibility = View.INVISIBLE
                options_layout.visibility = View.VISIBLE
                ivSearchIcon.visibility = View.VISIBLE

                tvToolbarTitle.text = resources.getString(R.string.menu_my_contracts)
                contractFragment = ContractsFragment("", this)
                fragmentLoad(contractFragment!!)
            }

            R.id.nav_contract_lists -> {

                // For CM users this entry acts as my-contracts. For everyone else it expands or
                // collapses two sub-entries and loads nothing.
                if(Util.getStringAgainstKey(this, "user_type") == Util.USER_TYPE_CM){
                    hideSearchLayout()
                    ivSearchIcon.visibility = View.VISIBLE
                    tvToolbarTitle.text = resources.getString(R.string.menu_my_contracts)
                    contractFragment = ContractsFragment("", this)
                    fragmentLoad(contractFragment!!)
                }else {
                    // Example: the flag starts false, so the first tap shows both entries and sets
                    // it true; the second tap hides them and sets it false again.
                    if (allContractsClicked) {
                        menu.findItem(R.id.nav_my_contracts_list).isVisible = false
                        menu.findItem(R.id.nav_cm_contracts_list).isVisible = false
                        allContractsClicked = false
                    } else {
                        menu.findItem(R.id.nav_my_contracts_list).isVisible = true
                        menu.findItem(R.id.nav_cm_contracts_list).isVisible = true
                        allContractsClicked = true
                    }
                }
            }

            R.id.nav_cm_contracts_list -> {

                ivSearchIcon.visibility = View.INVISIBLE
                hideSearchLayout()
                showSearchIcon()
                tvToolbarTitle.text = resources.getString(R.string.menu_cm_contracts)
                // The icon was made invisible just above and stays so until the fragment calls
                // `enableSearch` on this listener.
                fragmentLoad(CMOverallContractsFragment(object : SearchEnableListener{
                    override fun enableSearch() {
                        ivSearchIcon.visibility = View.VISIBLE
                    }

                    override fun disableSearch() {
                        ivSearchIcon.visibility = View.INVISIBLE
                    }

                }, this@MainActivity))
            }
        }

        drawer_layout.apply {
            // Close the Drawer when not applicable
            if (item.itemId != R.id.nav_contract_lists) {
                closeDrawer(GravityCompat.START)
            }
            // Together with the check above, the drawer closes for every item except
            // `nav_contract_lists` tapped by a user who is not CM. There it stays open so the
            // newly shown entries can be chosen.
            if (Util.getStringAgainstKey(
                    this@MainActivity,
                    "user_type"
                ) == Util.USER_TYPE_CM && item.itemId == R.id.nav_contract_lists
            ) {
                closeDrawer(GravityCompat.START)
            }

        }
        // Returning true has the navigation view show the item as selected.
        return true
    }

    // Handles the toolbar search and filter icons registered in `onCreate`.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivSearchIcon -> {
                search_layout.visibility = View.VISIBLE
            }

            R.id.ivFilterIcon -> {
                Log.i(TAG, "ivFilter: ")
                filterPopUp()
            }

            R.id.ivSearchBack -> {
                search_layout.visibility = View.GONE
                // The text is reset only when there is something to clear.
                if(et_search.text.toString() != ""){
                    et_search.setText("")
                }
                // Besides hiding the keyboard, this makes `options_layout` visible again.
                hideKeyBoard(et_search)
            }

            R.id.ivSearchClose -> {
                et_search.setText("")
            }
        }
    }

    // Uses `replace` without a back stack, so the back button never returns to a previous fragment
    // and `onBackPressed` shows the exit dialog instead. The commit is scheduled, not run at once,
    // and calling it after the state is saved throws `IllegalStateException`.
    private fun fragmentLoad(fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().let {
            it.replace(R.id.fl_main, fragment)
            it.commit()
        }
    }

    // Matches the toolbar title against "Dashboard" ignoring case and, on a match, loads a
    // `DashBoardFragment` built with the name. Exceptions are printed and not passed on.
    private fun onSearch(name: String) {
        try {
            if (tvToolbarTitle.text.toString().equals("Dashboard", true)) {
                fragmentLoad(DashBoardFragment().newInstance(name))
            } else if (tvToolbarTitle.text.toString() == resources.getString(R.string.menu_contract_lists)) {
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // Empties only the stored `user_name` and `password`; `user_type` and `user_first_name` keep
    // their values.
    private fun eraseLoginData() {
        Util.setStringAgainstKey(this, "user_name", "")
        Util.setStringAgainstKey(this, "password", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the companion's hold on the fragment, since the companion outlives this activity
        // instance.
        contractFragment = null
    }

    // Back never uses the default handling; it always asks through the exit dialog.
    override fun onBackPressed() {
        exitPopUp(this)
    }

    private fun exitPopUp(activity: Activity) {
        val customDialog = LayoutInflater.from(this).inflate(R.layout.custom_alert_dialog, null)
        val alertDialog = AlertDialog.Builder(activity)
            .setView(customDialog)
            .show()
        // Not cancelable, so back or a tap outside does not close the dialog; only the Yes and No
        // buttons do.
        alertDialog.setCancelable(false)
        val cusDialogMsg = customDialog.findViewById<TextView>(R.id.tvMessage)
        cusDialogMsg.text = "Do you want to close the app?"

        val cusYesAction = customDialog.findViewById<Button>(R.id.btnCusDialogYes)
        cusYesAction.setOnClickListener {
            alertDialog.dismiss()
            // Dismissing before `finish` closes the dialog window before the activity goes away.
            finish()
        }

        val cusNoAction = customDialog.findViewById<Button>(R.id.btnCusDialogNo)
        cusNoAction.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    private fun showLogoutPopup() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Logout")
        builder.setMessage("Do you want to Logout for sure?")
        // `finish` does not stop the running lambda, so `eraseLoginData` still runs after the
        // login screen has been started.
        builder.setPositiveButton("Yes") { _, _ ->
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
            eraseLoginData()
        }
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.cancel()
        }
        val dialog: AlertDialog = builder.create()
        // Not cancelable, so only Yes or No close this dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    // The three local vars are captured by the dialog's listeners, so picks live only as long as
    // this dialog; each call starts from empty strings. This uses the framework `AlertDialog`, not
    // the AppCompat one.
    private fun filterPopUp(){
        var fromDate = ""
        var toDate = ""
        var leadStatus = ""
        val customDialog = LayoutInflater.from(this).inflate(R.layout.lead_filter_dialog, null)
        val alertDialog = android.app.AlertDialog.Builder(this)
            .setView(customDialog)
            .show()
        alertDialog.setCancelable(false)
        val adapter: ArrayAdapter<String> = ArrayAdapter(this, android.R.layout.simple_spinner_item, this.resources.getStringArray(R.array.leadStatusArrayList))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val leadStatusSpinner = customDialog.findViewById<Spinner>(R.id.sp_leadStatus)
        leadStatusSpinner.adapter = adapter

        customDialog.findViewById<RegularText>(R.id.tv_fromDate).setOnClickListener {
            val calendar = Calendar.getInstance()
            // `DatePickerDialog` months are 0-based, hence `month + 1`: day 5 with month index 2
            // is stored as "5/3/" followed by the year. The picker opens on today's date.
            DatePickerDialog(this, { _, year, month, dayOfMonth ->
                fromDate = "$dayOfMonth/${month + 1}/$year"
                customDialog.findViewById<RegularText>(R.id.tv_fromDate).text = fromDate
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        customDialog.findViewById<RegularText>(R.id.tv_toDate).setOnClickListener {
            val calendar = Calendar.getInstance()
            // Same format as the from-date; the two dates are not compared with each other.
            DatePickerDialog(this, { _, year, month, dayOfMonth ->
                toDate = "$dayOfMonth/${month + 1}/$year"
                customDialog.findViewById<RegularText>(R.id.tv_toDate).text = toDate
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        // A Spinner reports its starting selection once it is laid out, so `leadStatus` normally
        // holds the first entry of `leadStatusArrayList` even if the user never picks one.
        customDialog.findViewById<Spinner>(R.id.sp_leadStatus).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A null parent or item leaves the status as an empty string, which fails the
                    // Apply check.
                    leadStatus = parent?.getItemAtPosition(position)?.toString() ?: ""
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        customDialog.findViewById<Button>(R.id.btn_leadStatusApply).setOnClickListener(object :
            View.OnClickListener {
                override fun onClick(v: View?) {
                    // Apply needs all three fields. Clear empties the dates; the status takes the
                    // spinner's first entry again.
                    if(fromDate != "" && toDate != "" && leadStatus != ""){
                        // On success the values only appear in a toast; nothing else receives
                        // them.
                        alertDialog.dismiss()
                        Toast.makeText(this@MainActivity, "FromDate : ${fromDate} ToDate : ${toDate} Lead Status : ${leadStatus}", Toast.LENGTH_LONG).show()
                    }else{
                        Toast.makeText(this@MainActivity, "Please enter Select All fields", Toast.LENGTH_LONG).show()
                    }


                }
            })
        customDialog.findViewById<Button>(R.id.btn_clear).setOnClickListener {
            fromDate = ""
            toDate = ""
            customDialog.findViewById<RegularText>(R.id.tv_fromDate).text = ""
            customDialog.findViewById<RegularText>(R.id.tv_toDate).text = ""
            customDialog.findViewById<Spinner>(R.id.sp_leadStatus).setSelection(0)
        }

        // Closes without applying, and the picks are dropped with the local vars.
        customDialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            alertDialog.dismiss()
        }

    }


    // `FragmentEventListener` callbacks that fragments use to control the search bar. Hiding it
    // also clears the typed text.
    override fun hideSearchLayout() {
        search_layout.visibility = View.GONE
        et_search.setText("")
    }

    override fun showSearchLayout() {
        search_layout.visibility = View.VISIBLE
    }

    // Despite the name, this and `showSearchIcon` change the visibility of the `et_search` field,
    // not of `ivSearchIcon`.
    override fun hideSearchIcon() {
        et_search.visibility = View.GONE
    }

    override fun showSearchIcon() {
        et_search.visibility = View.VISIBLE
    }
}
