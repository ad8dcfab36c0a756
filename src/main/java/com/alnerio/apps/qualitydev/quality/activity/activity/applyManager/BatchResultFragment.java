/*
 * Shows the outcome of a batch operation inside its host activity, using a BatchResult and an
 * activity id read from the fragment arguments. The result text becomes the title, the description
 * line is hidden when it is empty, and the failed persons fill a grid. The complete button sets
 * RESULT_OK on the host activity and finishes it.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.adapter.BatchFailPersonAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.BatchResult;

public class BatchResultFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_batch_result, container, false);
        initView(layout);
        return layout;
    }

    private void initView(View layout) {
        TextView title = (TextView) layout.findViewById(R.id.batch_result_title);
        TextView failNumber = (TextView) layout.findViewById(R.id.batch_result_fail_number);
        GridView failList = (GridView) layout.findViewById(R.id.batch_result_fail_person);
        BatchResult result = getBatchResult();
        BatchFailPersonAdapter adapter = new BatchFailPersonAdapter(getActivity(),getActivityId());
        failList.setAdapter(adapter);
        // The failed persons from the result are shown in the grid by an adapter built with the
        // activity id.
        adapter.setData(result.getList());
        failNumber.setText(HtmlUtils.toSpanned(result.getDesc()));
        // The description line is hidden when its text is null or empty.
        failNumber.setVisibility(TextUtils.isEmpty(result.getDesc()) ? View.GONE : View.VISIBLE);
        title.setText(HtmlUtils.toSpanned(result.getResult()));
        ((Button) layout.findViewById(R.id.complete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports success to whatever started the host activity, then closes it.
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
            }
        });
    }

    private String getActivityId() {
        // The "id" argument is read as a serializable value and cast, so it must be stored as a
        // String.
        return (String) getArguments().getSerializable("id");
    }

    private BatchResult getBatchResult() {
        // The arguments must hold a BatchResult under "batch_result", because initView reads its
        // list, description and result text straight away.
        return (BatchResult) getArguments().getSerializable("batch_result");
    }
}
