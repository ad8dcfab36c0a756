/*
 * Fluent builder that collects arguments into one Bundle and then instantiates a BaseFragment
 * subclass through its no-argument constructor with those arguments attached. Each with* call
 * creates the Bundle on first use, so withArguments called after with* discards the earlier
 * values, while with* called after withArguments writes into the caller's own Bundle object.
 */
package com.alnerio.apps.qualitydev.component.util;

import android.os.Bundle;

import com.alnerio.apps.qualitydev.component.base.BaseFragment;

import java.io.Serializable;

/**
 * Fragment 的builder
 */
public class FragmentBuilder {
    private Bundle args;
    private Class<? extends BaseFragment> fragmentClass;

    public FragmentBuilder(Class<? extends BaseFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public FragmentBuilder withArguments(Bundle args) {
        this.args = args;
        return this;
    }

    public FragmentBuilder withString(String key, String value){
        // Putting the same key again overwrites its earlier value.
        if(args == null)args = new Bundle();
        args.putString(key, value);
        return this;
    }

    public FragmentBuilder withBoolean(String key, boolean value){
        if(args == null)args = new Bundle();
        args.putBoolean(key, value);
        return this;
    }

    public FragmentBuilder withChar(String key, char value) {
        if(args == null)args = new Bundle();
        args.putChar(key, value);
        return this;
    }

    public FragmentBuilder withInt(String key, int value) {
        if(args == null)args = new Bundle();
        args.putInt(key, value);
        return this;
    }

    public FragmentBuilder withLong(String key, long value){
        if(args == null)args = new Bundle();
        args.putLong(key, value);
        return this;
    }

    public FragmentBuilder withDouble(String key, double value){
        if(args == null)args = new Bundle();
        args.putDouble(key, value);
        return this;
    }

    public FragmentBuilder withSerializable(String key, Serializable serializable){
        if(args == null)args = new Bundle();
        args.putSerializable(key, serializable);
        return this;
    }

    /**
     * 构建一个 Fragment
     */
    public BaseFragment build(){
        BaseFragment fragment = null;
        try {
            // Needs a reachable no-argument constructor; any failure is printed and build returns
            // null. With no with* or withArguments call the arguments are null, and repeated build
            // calls all share the same Bundle.
            fragment = fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }
}
