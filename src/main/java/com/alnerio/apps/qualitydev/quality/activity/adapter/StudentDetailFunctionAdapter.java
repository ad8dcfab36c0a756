/*
 * Renders the operation buttons for one sign-up record and runs the chosen operation against the
 * id given at construction. A button either opens its action URL, walks the user through nested
 * choice popups built from Prize lists, or submits at once with an empty key. Submission sends the
 * type, the chosen key and the id as a JSON array, shows loading on the hosting BaseActivity,
 * toasts the result once the server reports it finished, and reloads the activity. The context
 * must be an Activity for popups and a BaseActivity for submission, since both are cast.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.SelectPopup;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager.SignUpManager;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.OperationResult;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.FuncListItem;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Prize;

import java.util.ArrayList;
import java.util.List;

public class StudentDetailFunctionAdapter extends BaseListAdapter<FuncListItem> {
    private String signUpId;

    public StudentDetailFunctionAdapter(Context context, String signUpId) {
        super(context, R.layout.list_item_student_detail_function);
        this.signUpId = signUpId;
    }

    @Override
    public void renderView(final ViewHolder view, int position) {
        final FuncListItem item = getItem(position);
        Button tvText = (Button) view.getView(R.id.text);
        View line = view.getView(R.id.line);
        // The divider is hidden only under the last row; with 3 items, position 2 gives 2 + 1 == 3
        // and hides it.
        line.setVisibility(position + 1 == getCount() ? View.GONE : View.VISIBLE);

        tvText.setText(item.getTitle());
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An action string takes priority over any prize list.
                if (!TextUtils.isEmpty(item.getAction())) {
                    UrlRouter.create(getContext()).openUrl(item.getAction());//直接调转到子项activity
                } else {
                    List<Prize> list = item.getList();
                    if (list != null && !list.isEmpty()) {
                        select(list, view, item.getType());
                    } else {
                        submit(item.getType(), "");
                    }
                }
            }
        });
        tvText.setEnabled(item.isEnable());
    }

    /**
     * Shows the choices in a popup anchored on the row; picking an entry with its own non-empty
     * list opens another popup one level down, recursing until a leaf is chosen, whose key is
     * submitted with the original type.
     */
    private void select(List<Prize> list, final ViewHolder holder, final String type) {
        SelectPopup.showSelectPopup((Activity) getContext(), list, holder.getRootView(), new SelectPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectPopup.SelectItem2 selectItem, int position, AdapterView<?> parent, View anchor) {
                // The chosen Prize is read back from the popup's adapter at the tapped position
                // rather than from the list argument.
                Prize item = (Prize) parent.getAdapter().getItem(position);
                List<Prize> list = item.getList();
                if (list != null && !list.isEmpty()) {
                    select(list, holder, type);
                } else {
                    submit(type, item.getKey());
                }
            }
        });
    }

    private void submit(String type, String key) {
        final BaseActivity context = (BaseActivity) getContext();
        context.showLoading();
        List<String> ids = new ArrayList();
        ids.add(signUpId);
        // With one id, fastjson produces a one-element JSON array of strings.
        SignUpManager.submitSignUpOperation(type, key, JSON.toJSONString(ids), new HttpCallBack(new TypeReference<OperationResult>() {}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                OperationResult result = (OperationResult) response.getData();
                if (result != null && result.isFinished()) {

                    ToastUtils.show(result.getResult());
                }
                // The reload runs for every response, finished or not, while the loading indicator
                // is closed separately in onFinish.
                context.reLoadData();
            }

            @Override
            public void onFinish() {
                context.dismissLoading();
            }
        });
    }
}
