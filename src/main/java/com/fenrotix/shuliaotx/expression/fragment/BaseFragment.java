package com.fenrotix.shuliaotx.expression.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the emoji panel's fragments: newInstance creates a fragment with its arguments, and
 * onCreate keeps them in args for onCreateView.
 */
public class BaseFragment extends Fragment {
    protected Bundle args;

    /**
     * clazz needs a public no-argument constructor; a reflective failure is rethrown unchecked.
     */
    public static <T extends BaseFragment> T newInstance(Class<T> clazz, Bundle args) {
        T fragment;
        try {
            fragment = clazz.newInstance();
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created without arguments, so readers of args must check it
        // first.
        args = getArguments();
    }
}
