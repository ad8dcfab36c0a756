/*
 * Wires a MineProfileActivity to its inflated layout. bind looks up each required view by resource
 * id, casts it to the declared widget type and stores it in the target's package-visible field. It
 * then attaches one click listener to the save text and to each tappable row. Each lookup passes a
 * description naming the field or the method 'Click', which ButterKnife puts in its error message
 * when a required view is missing or has the wrong type. unbind is the counterpart that drops the
 * stored view references. ButterKnife.bind(this) and ButterKnife.unbind(this) in the activity
 * reach these two methods.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets this binder fill the fields of MineProfileActivity or of any subclass, since
 * it only touches fields declared on MineProfileActivity.
 */
public class MineProfileActivity$$ViewBinder<T extends MineProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails at once if the id is absent from source, so every layout used
        // with this activity must contain all of these ids. castView then checks the widget type,
        // so toolbar_back, for example, must be an ImageButton.
        target.toolbarBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'"), R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // civ_mine_head must be a CircleImageView from the de.hdodenhof library, while the next
        // lookup, civ_mine_idimage, only needs to be an ImageView.
        target.civMineHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_mine_head, "field 'civMineHead'"), R.id.civ_mine_head, "field 'civMineHead'");
        target.civMineIdImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_mine_idimage, "field 'civMineIdImage'"), R.id.civ_mine_idimage, "field 'civMineIdImage'");
        target.tvMineProfileSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_profile_sign, "field 'tvMineProfileSign'"), R.id.tv_mine_profile_sign, "field 'tvMineProfileSign'");
        target.tvMineProfileNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_profile_nickname, "field 'tvMineProfileNickname'"), R.id.tv_mine_profile_nickname, "field 'tvMineProfileNickname'");
        target.tvMineProfileName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_profile_name, "field 'tvMineProfileName'"), R.id.tv_mine_profile_name, "field 'tvMineProfileName'");
        target.tvMineProfileSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_profile_sex, "field 'tvMineProfileSex'"), R.id.tv_mine_profile_sex, "field 'tvMineProfileSex'");
        target.tvMineProfileeBirthday = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_profilee_birthday, "field 'tvMineProfileeBirthday'"), R.id.tv_mine_profilee_birthday, "field 'tvMineProfileeBirthday'");
        target.tvMineProfileeProvince = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_profilee_province, "field 'tvMineProfileeProvince'"), R.id.tv_mine_profilee_province, "field 'tvMineProfileeProvince'");
        target.tvMineProfileeCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_profilee_city, "field 'tvMineProfileeCity'"), R.id.tv_mine_profilee_city, "field 'tvMineProfileeCity'");
        target.tvMineProfileNation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_profile_nation, "field 'tvMineProfileNation'"), R.id.tv_mine_profile_nation, "field 'tvMineProfileNation'");
        target.tvMinePolicticStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_polictic_status, "field 'tvMinePolicticStatus'"), R.id.tv_mine_polictic_status, "field 'tvMinePolicticStatus'");
        target.tvMineSchool = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_school, "field 'tvMineSchool'"), R.id.tv_mine_school, "field 'tvMineSchool'");
        target.tvMineCollege = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_college, "field 'tvMineCollege'"), R.id.tv_mine_college, "field 'tvMineCollege'");
        target.tvMineMajor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_major, "field 'tvMineMajor'"), R.id.tv_mine_major, "field 'tvMineMajor'");
        target.tvMineClasses = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_classes, "field 'tvMineClasses'"), R.id.tv_mine_classes, "field 'tvMineClasses'");
        target.tvMineDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_date, "field 'tvMineDate'"), R.id.tv_mine_date, "field 'tvMineDate'");
        target.tvMineStudentno = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_studentno, "field 'tvMineStudentno'"), R.id.tv_mine_studentno, "field 'tvMineStudentno'");
        target.tvMinePhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_phone, "field 'tvMinePhone'"), R.id.tv_mine_phone, "field 'tvMinePhone'");
        target.tvMineEmail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_email, "field 'tvMineEmail'"), R.id.tv_mine_email, "field 'tvMineEmail'");
        target.tvMineQq = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_qq, "field 'tvMineQq'"), R.id.tv_mine_qq, "field 'tvMineQq'");
        target.tvMineWeixin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_weixin, "field 'tvMineWeixin'"), R.id.tv_mine_weixin, "field 'tvMineWeixin'");
        // The save text is looked up once, and the same View is both stored in the field and given
        // the listener. The description names both uses, so a missing view reports either one.
        View view = (View) finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'Click'");
        target.toolbarRightText = (TextView) finder.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'");
        // Each listener is constructed with this binder and the target. The ten ids wired here,
        // the save text plus nine rows, match the ten ids listed on the activity's @OnClick
        // method. The row containers are looked up only to attach a listener and are not stored in
        // any field.
        view.setOnClickListener(new SaveClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_mine_profile_head, "method 'Click'")).setOnClickListener(new HeadClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_mine_profilee_birthday, "method 'Click'")).setOnClickListener(new BirthdayClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_mine_chacter_sign, "method 'Click'")).setOnClickListener(new SignClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_mine_email, "method 'Click'")).setOnClickListener(new EmailClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_mine_qq, "method 'Click'")).setOnClickListener(new QqClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_mine_profile_hometown, "method 'Click'")).setOnClickListener(new HometownClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_mine_weichat, "method 'Click'")).setOnClickListener(new WeichatClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_mine_nickname, "method 'Click'")).setOnClickListener(new NicknameClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.fl_mine_idimage, "method 'Click'")).setOnClickListener(new IdImageClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Sets to null exactly the 24 view fields assigned in bind, in the same order, so the
        // activity no longer holds the views. The click listeners set in bind remain on the views
        // themselves. Any field added to bind needs a matching line here.
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.civMineHead = null;
        target.civMineIdImage = null;
        target.tvMineProfileSign = null;
        target.tvMineProfileNickname = null;
        target.tvMineProfileName = null;
        target.tvMineProfileSex = null;
        target.tvMineProfileeBirthday = null;
        target.tvMineProfileeProvince = null;
        target.tvMineProfileeCity = null;
        target.tvMineProfileNation = null;
        target.tvMinePolicticStatus = null;
        target.tvMineSchool = null;
        target.tvMineCollege = null;
        target.tvMineMajor = null;
        target.tvMineClasses = null;
        target.tvMineDate = null;
        target.tvMineStudentno = null;
        target.tvMinePhone = null;
        target.tvMineEmail = null;
        target.tvMineQq = null;
        target.tvMineWeixin = null;
        target.toolbarRightText = null;
    }
}
