/*
 * Switches a container between fragments of a fixed class list, creating each one reflectively on
 * first use and afterwards toggling it with hide and show. The show methods clamp bad indexes to 0
 * and add the fragment without hiding anything. switchToFragment hides the current fragment and
 * then shows or adds the target. Both paths go through switchFragment, which commits one
 * transaction and records currentIndex.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;

/**
 * Fragment切换工具类
 */
public class FragmentSwitcher {

    /**
     * 当前显示的索引
     */
    private int currentIndex = -1;
    /**
     * 碎片管理器
     */
    private FragmentManager manager = null;
    /**
     * Fragment类数据
     */
    private Class<? extends BaseFragment>[] fragmentClasses;
    /**
     * Fragment对象数据
     */
    private BaseFragment[] fragments;
    /**
     * Fragment容器ID
     */
    @IdRes
    private int containerId = -1;

    /**
     * 构造函数
     *
     * @param fragmentManager
     * @param containerId
     */
    public FragmentSwitcher(FragmentManager fragmentManager, Class<? extends BaseFragment>[] classes, @IdRes int containerId) {
        // A null or empty class array throws IllegalArgumentException, and a null manager throws
        // NullPointerException.
        if (classes == null || classes.length == 0) {
            throw new IllegalArgumentException("no fragment class pass in");
        }
        if (fragmentManager == null) {
            throw new NullPointerException("FragmentManager can not be null");
        }
        manager = fragmentManager;
        fragmentClasses = classes;
        // Slots stay null until switchFragment first shows that index.
        fragments = new BaseFragment[fragmentClasses.length];
        this.containerId = containerId;
    }

    /**
     * 显示指定索引Fragment
     *
     * @param index
     */
    public void showFragment(int index) {
        showFragmentWithArgs(index, null);
    }

    /**
     * 显示指定索引Fragment并传参
     *
     * @param index  显示指定索引
     * @param params 传参
     */
    public void showFragmentWithArgs(int index, Bundle params) {
        int newIndex = index;
        // Example: with three classes, index 5 or -1 shows index 0.
        if (index < 0 || index >= fragmentClasses.length) {
            newIndex = 0;
        }
        switchFragment(-1, newIndex, params); // 切换Fragment
    }

    /**
     * 切换到目标Fragment
     *
     * @param fromIndex 旧Fragment索引
     * @param toIndex   新Fragment索引
     */
    private void switchFragment(int fromIndex, int toIndex, Bundle bundle) {
        int newIndex = toIndex;
        // Switching to the index already shown does nothing, and the bundle passed with it is
        // discarded.
        if (newIndex == currentIndex) {
            return; // 直接返回，不重新构建
        }

        FragmentTransaction transaction = manager.beginTransaction();
        try {
            // 如果Fragment对象为空，则构建他
            if (fragments[newIndex] == null) {
                // newInstance needs an accessible no-argument constructor; a failure lands in the
                // catch below.
                fragments[newIndex] = fragmentClasses[newIndex].newInstance();
                // Arguments are set only at creation; later bundles reach an existing fragment
                // through setData instead.
                fragments[newIndex].setArguments(bundle);
            }
            // 第一次加载Fragment时fromIndex无效，直接add
            if (fromIndex != -1) {
                fragments[newIndex].setData(bundle);
                // Example: a first switch from 0 to 2 runs hide(0).add(2); switching from 2 back
                // to 0 then runs hide(2).show(0), because fragment 0 is already added.
                if (fragments[newIndex].isAdded()) {
                    transaction.hide(fragments[fromIndex]).show(fragments[newIndex]);
                } else {
                    transaction.hide(fragments[fromIndex]).add(containerId, fragments[newIndex]);
                }
            } else {
                transaction.add(containerId, fragments[newIndex]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoggerChannels.defaultsChannel.log(String.format("%s switch to %s failed.",
                    fromIndex == -1 ? null : fragmentClasses[fromIndex].getSimpleName(),
                    fragmentClasses[newIndex].getSimpleName()));

        }
        transaction.commit();
        currentIndex = newIndex;
    }

    /**
     * 切换Fragment
     *
     * @param toIndex
     */
    public void switchToFragment(int toIndex, Bundle bundle) {
        // Unlike showFragmentWithArgs, this does not clamp the index; while nothing is shown yet
        // currentIndex is -1, so this call acts as a first add.
        switchFragment(currentIndex, toIndex, bundle);
    }

    /**
     * 切换Fragment
     *
     * @param toIndex
     */
    public void switchToFragment(int toIndex) {
        switchFragment(currentIndex, toIndex, null);
    }

    /**
     * 获取当前索引
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 返回指定索引Fragment
     *
     * @param index
     */
    public BaseFragment getFragment(int index) {
        // Returns null for an index that has never been shown.
        return fragments[index];
    }
}
