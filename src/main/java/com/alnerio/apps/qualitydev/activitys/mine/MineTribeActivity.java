/*
 * Hosts two tribe lists in one container and switches between them. On first creation the join
 * list fragment is added. When the join or attention radio button becomes checked, checkChanged
 * replaces the container's fragment with a new instance of the matching list.
 * TribeBackClickListener handles the back button, and views are unbound in onDestroy.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.fragments.mine.AttentionTribeFragment;
import com.alnerio.apps.qualitydev.fragments.mine.JoinTribeFragment;

public class MineTribeActivity extends BaseActivity {
    private MineTribeActivity mThis;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_trible);
        mThis = this;
        ButterKnife.bind(this);
        initView();
    }

    @Bind(R.id.ib_back)
    ImageButton ibBack;

    private void initView() {
        ibBack.setOnClickListener(new TribeBackClickListener(mThis));

        fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager restores the previous fragment into the
        // container, so this check avoids adding a second one on top.
        if (fragmentManager.findFragmentById(R.id.fl_mine_trible_container) == null) {
            transaction = fragmentManager.beginTransaction();


            transaction.add(R.id.fl_mine_trible_container, new JoinTribeFragment())
                    .commit();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(mThis);
    }

    @OnCheckedChanged({R.id.rb_label_join, R.id.rb_label_attention})
    public void checkChanged(CompoundButton btn, boolean isChecked) {
        // A transaction can be committed only once, so each change begins its own.
        transaction = fragmentManager.beginTransaction();
        switch (btn.getId()) {
            case R.id.rb_label_join:
                // Both the newly checked and the newly unchecked button fire this callback; only
                // the checked one replaces the fragment, so one tap causes one replace.
                if (isChecked) {
                    transaction.replace(R.id.fl_mine_trible_container, new JoinTribeFragment());
                    transaction.commit();
                }
                break;
            case R.id.rb_label_attention:
                if (isChecked) {
                    transaction.replace(R.id.fl_mine_trible_container, new AttentionTribeFragment());
                    transaction.commit();
                }
                break;
            default:
                break;
        }
    }
}
