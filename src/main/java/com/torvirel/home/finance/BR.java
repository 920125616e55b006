package com.torvirel.home.finance;

/**
 * Ids of the bindable variables used in this app's layouts. 0 (_all) stands for every property
 * of an observable at once.
 */
public class BR {
    public static final int _all = 0;

    /**
     * TestActivityBindingImpl.setVariable compares against the literal 1, so this value must stay
     * 1.
     */
    public static final int homeViewModel = 1;

    public static final int viewmodel = 2;
}
