/*
 * Lazily creates one shared factory. Its getFragment puts the emoji map type into a fresh Bundle
 * under EMOTION_MAP_TYPE and builds an EmotiomComplateFragment through BaseFragment.newInstance.
 * The fragment reads the type back from its arguments in onCreateView.
 */
package com.fenrotix.shuliaotx.expression.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrotix.shuliaotx.expression.utils.EmotionUtils;

/**
 * Creates the emoji grid page for an emoji map type (EmotionUtils.EMOTION_CLASSIC_TYPE = 1).
 */
public class FragmentFactory {
    public static final String EMOTION_MAP_TYPE = "EMOTION_MAP_TYPE";
    private static FragmentFactory factory;

    private FragmentFactory() {
    }

    public static FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            synchronized (FragmentFactory.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two factories.
                if (factory == null) {
                    factory = new FragmentFactory();
                }
            }
        }
        return factory;
    }

    public Fragment getFragment(int emotionType) {
        Bundle bundle = new Bundle();
        bundle.putInt(FragmentFactory.EMOTION_MAP_TYPE, emotionType);
        // Each call returns a new fragment with its own Bundle.
        return EmotiomComplateFragment.newInstance(EmotiomComplateFragment.class, bundle);
    }
}
