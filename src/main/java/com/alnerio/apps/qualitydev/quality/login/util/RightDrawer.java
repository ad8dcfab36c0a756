/*
 * Builds the saved-account list in a drawer view. Rows come from EverLoginUtil, deleting a row or
 * tapping clear removes users from both storage and the adapter, and choosing a row hands the user
 * to the subclass's login.
 */
package com.alnerio.apps.qualitydev.quality.login.util;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.login.adapter.UserAdapter;
import com.alnerio.apps.qualitydev.quality.mine.user.model.User;

import java.util.ArrayList;

public abstract class RightDrawer {

    private View      root;

    /**
     * With a null root no views are bound, so the drawer does nothing.
     */
    public RightDrawer(View root) {
        this.root = root;
        if (root != null) {
            initView();
        }
    }

    public abstract void login(User user);

    private void initView() {

        TextView clear = (TextView) root.findViewById(R.id.tv_clear);

        ListView lvLoginUser = (ListView) root.findViewById(R.id.lv_login_user);

        final UserAdapter adapter = new UserAdapter(root.getContext()) {

            @Override
            public void delete(User user) {
                EverLoginUtil.remove(user);
                removeItem(user);
                notifyDataSetChanged();
            }

            @Override
            public void login(User user) {
                RightDrawer.this.login(user);
            }
        };

        lvLoginUser.setAdapter(adapter);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EverLoginUtil.clear();
                adapter.clear();
            }
        });

        // The list is a copy of the stored set, so its order follows HashSet iteration, not the
        // order in which users logged in.
        adapter.setData(new ArrayList<>(EverLoginUtil.getEverLogin()));

    }

}
