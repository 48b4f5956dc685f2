package com.solrodor.easyclient.view.base;

import android.support.v4.app.Fragment;

/**
 * Stands in for the missing root fragment class that FormBaseFragment extends.
 */
public abstract class BaseFragment extends Fragment {
}
