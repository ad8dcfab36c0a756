/*
 * Shows one tribe member's profile: it fetches the member detail for the id passed in the intent
 * and fills the avatar, name, editable nickname, tag, manager and phone buttons, visit-card list
 * and profile link from that one response. loadData is what sets the screen's state. It runs from
 * onCreate, again on each onResume, and after a manager change or card deletion succeeds, so each
 * action ends by rereading the server. The nickname field stays disabled until a response says it
 * may be edited. buildVisitCard fills the adapter that initEvent creates.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.component.widget.swipe.TagLayout;
import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;
import com.alnerio.apps.qualitydev.quality.home.model.FunctionItem;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.TribeMemberCardAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeCard;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeMemberDetail;
import com.alnerio.apps.qualitydev.quality.tribe.model.VisitCard;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员详情界面
 */

public class TribeMemberDetailsActivity extends BaseActivity {
    private CircleImageView ivIcon;
    private TextView tvName;
    private TextView tvSchool;
    private TextView tvCollege;
    private TextView tvLook;
    private TextView tvCardTitle;
    private TextView tvCardTitleDesc;
    private Button btnSetManger;
    private Button btnMarkTel;
    private TagLayout tagLayout;
    private EditText edNickname;
    private ListView lvTribeMembers;
    /**
     * Read from the intent extra "id"; sent with the detail, nickname and manager requests and
     * passed on under the key "tribeId" when adding a card.
     */
    private String tribeId;
    /**
     * Created in initEvent with each row's delete action routed to the confirmation dialog;
     * buildVisitCard replaces its rows on every detail response that carries a visit card.
     */
    private TribeMemberCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tribe_member_details);
        super.onCreate(savedInstanceState);
        setTitle("详细资料");
        // initView must run first because it reads tribeId and binds the views used by loadData's
        // callback and by initEvent; buildVisitCard in the response writes into the adapter that
        // initEvent creates.
        initView();
        loadData();
        initEvent();
    }

    private void initView() {
        tribeId = getIntent().getStringExtra("id");
        ivIcon = (CircleImageView) findViewById(R.id.item_icon);
        tvName = (TextView) findViewById(R.id.item_name);
        tvSchool = (TextView) findViewById(R.id.item_school);
        tvCollege = (TextView) findViewById(R.id.item_college);
        tvLook = (TextView) findViewById(R.id.tv_look);
        tvCardTitle = (TextView) findViewById(R.id.tv_card_title);
        tvCardTitleDesc = (TextView) findViewById(R.id.tv_card_title_desc);
        btnSetManger = (Button) findViewById(R.id.btn_set_manger);
        btnMarkTel = (Button) findViewById(R.id.btn_mark_tel);
        tagLayout = (TagLayout) findViewById(R.id.item_tag_layout);
        edNickname = (EditText) findViewById(R.id.ed_nickname);
        edNickname.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edNickname.setImeActionLabel("完成", EditorInfo.IME_ACTION_DONE);
        lvTribeMembers = (ListView) findViewById(R.id.lv_tribe_members);
    }

    private void loadData() {
        // The TypeReference makes the callback parse the response data as TribeMemberDetail, which
        // onResponse then casts; each build step below handles its own missing section.
        TribeHttpManager.getTribeMembersDetalis(tribeId, new HttpCallBack(new TypeReference<TribeMemberDetail>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                TribeMemberDetail member = (TribeMemberDetail) response.getData();
                ImageLoader.load(ivIcon, member.getAvatar());
                tvSchool.setText(member.getSchool());
                tvCollege.setText(member.getCollege());
                buildName(member);
                buildButtons(member);
                buildTag(member.getTag());
                buildVisitCard(member.getVisitCard());
                buildUserDetail(member.getUserDetail());
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }


    private void buildUserDetail(final FunctionItem userDetail) {
        if (userDetail != null) {
            tvLook.setText(userDetail.getTitle());
        }
        // The listener is attached even when userDetail is null; then the label keeps its previous
        // text and a click does nothing.
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userDetail != null) {
                    UrlRouter.create(getActivity()).openUrl(userDetail.getAction());
                }
            }
        });
    }

    private void buildName(TribeMemberDetail member) {
        String name = member.getName();
        // Names longer than five characters get a fixed width of 70dp, e.g. a six-character name
        // on a density 2.0 screen becomes 140 px wide via dp2px; shorter names keep the layout's
        // width.
        if (name != null && name.length() > 5)
            tvName.setWidth(dp2px(70));
        tvName.setText(name);
        String nickName = member.getNickname();
        // An empty or null nickname shows the placeholder hint; otherwise the hint is cleared and
        // the saved nickname is put in the field.
        if (TextUtils.isEmpty(nickName)) {
            edNickname.setHint("未设置昵称");
        } else {
            edNickname.setHint("");
            edNickname.setText(nickName);
        }
        // The cursor stays hidden until the field is tapped, and the field is enabled only when
        // the server marks the nickname as editable.
        edNickname.setCursorVisible(false);
        edNickname.setEnabled(member.getCanEditNick());
        edNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edNickname.setCursorVisible(true);
            }
        });
    }

    private void buildButtons(TribeMemberDetail member) {
        // The manager button shows only when the response carries a managerBtn; its click sends
        // the manager request for this tribeId, and success reloads the details.
        if (member.getManagerBtn() == null) {
            btnSetManger.setVisibility(View.GONE);
        } else {
            btnSetManger.setText(member.getManagerBtn().getTitle());
            btnSetManger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setManger();
                }
            });
            btnSetManger.setVisibility(View.VISIBLE);
        }

        // The phone button dials the number carried in telBtn; showPhoneDialog ignores a null or
        // empty number.
        final TribeMemberDetail.TelBtn telBtn = member.getTelBtn();
        if (telBtn != null) {
            btnMarkTel.setText(telBtn.getTitle());
            btnMarkTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPhoneDialog(telBtn.getPhone());
                }
            });
            btnMarkTel.setVisibility(View.VISIBLE);
        } else {
            btnMarkTel.setVisibility(View.GONE);
        }
    }

    private void buildTag(Tag tag) {
        // TagLayout takes a list, so the member's single tag is wrapped in a one-element list; a
        // null tag hides the layout.
        if (tag == null) {
            tagLayout.setVisibility(View.GONE);
        } else {
            List<Tag> tags = new ArrayList<>();
            tags.add(tag);
            tagLayout.setTags(tags);
            tagLayout.setVisibility(View.VISIBLE);
        }
    }

    private void buildVisitCard(VisitCard visitCard) {
        // A null visit card returns early, leaving the list, title and add link as they were after
        // any earlier load.
        if (visitCard == null) return;
        List<TribeCard> list = visitCard.getList();
        adapter.setData(list);
        tvCardTitle.setText(visitCard.getTitle());
        tvCardTitleDesc.setText(visitCard.getAddDesc());
        // The add link is disabled when adding is not allowed, so its click listener does not run.
        // When it is enabled, it opens AddCardActivity with the extra "tribeId", and onResume
        // reloads the cards on return.
        tvCardTitleDesc.setEnabled(visitCard.isCanAdd());
        tvCardTitleDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TribeMemberDetailsActivity.this, AddCardActivity.class);
                intent.putExtra("tribeId", tribeId);
                startActivity(intent);
            }
        });
    }

    private void initEvent() {
        // Any editor action, including the Done key set up in initView, saves the nickname.
        // Returning false leaves the action unconsumed, so the text view still applies its default
        // handling.
        edNickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                setNick();
                return false;
            }
        });
        adapter = new TribeMemberCardAdapter(this) {
            @Override
            public void deleteCard(TribeCard card) {
                showOutDialog(card);
            }
        };
        lvTribeMembers.setAdapter(adapter);
        // Editing starts disabled and is turned on only by buildName when a response allows it.
        edNickname.setEnabled(false);
    }

    private void setNick() {
        showLoading();
        // The trimmed text is sent even when empty, e.g. "  " is sent as "". On success, that case
        // shows the placeholder hint instead of text.
        final String trim = edNickname.getText().toString().trim();
        TribeHttpManager.serNick(tribeId, trim, new HttpCallBack(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                if (TextUtils.isEmpty(trim)) {
                    edNickname.setHint("未设置昵称");
                } else {
                    edNickname.setText(trim);
                    edNickname.setHint("");
                }
                edNickname.setCursorVisible(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void setManger() {
        showLoading();
        TribeHttpManager.setManger(tribeId, new HttpCallBack(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // Reloading the whole detail lets the new response redraw the buttons and the rest
                // of the screen.
                loadData();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void showOutDialog(final TribeCard card) {
        final RejectDialog dialog = new RejectDialog(getActivity());
        dialog.setDialogTexts("确定", "取消", "删除卡片", "踢出理由");
        dialog.setHintText(0, getString(R.string.tribe_delete_card_hint));
        // With the reason input hidden, the dialog acts only as a delete confirmation; it closes
        // right after the request starts, whatever the result.
        dialog.setReasonVisibility(View.GONE);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCard(card);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteCard(final TribeCard card) {
        showLoading();
        TribeHttpManager.deleteCard(card.getCardId(), new HttpCallBack(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                // The card is removed locally so its row disappears at once, then loadData
                // replaces the list with the server's copy.
                adapter.removeItem(card);
                adapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Converts dp to pixels for the current screen density and truncates, e.g. 70dp at density 1.5
     * gives 105.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void showPhoneDialog(final String phone) {
        // A null or empty phone does nothing; otherwise the user must confirm the shown number
        // before a call is placed.
        if (TextUtils.isEmpty(phone)) return;
        DialogHelper.showConfirmDialog(getActivity(), null, phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials directly and needs the CALL_PHONE permission, so it is checked
                // first and requested when missing.
                if (PermissionUtil.hasCallPermission(getActivity())) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    getActivity().startActivity(intent);
                } else {
                    PermissionUtil.requestCallPermission(
                            getActivity(), new PermissionUtil.PermissionCallback() {
                                @Override
                                public void hasPermission() {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                    // CALL_PHONE is checked again before starting the call, since
                                    // starting ACTION_CALL without it throws a SecurityException.
                                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        getActivity().startActivity(intent);
                                    }
                                }

                                @Override
                                public void noPermission() {
                                    // A refusal only shows a toast, and no call is made.
                                    ToastUtils.show("请先授权拨打电话");
                                }
                            }
                    );
                }
            }
        });
    }
}
