/*
 * Opens one of two evaluation screens, chosen by the request's type param, and copies every param
 * into the launching Intent as string extras. Returns false and starts nothing when type is
 * missing or matches neither constant.
 */
package com.alnerio.apps.qualitydev.component.action.executor;

import android.content.Intent;

import com.alnerio.apps.qualitydev.component.action.route.RouteRequest;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluateActivityActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluateStudentActivity;

import java.util.Map;

/**
 * 发起评价执行操作，无返回值
 *
 */
public class EvaluationExecutor extends BaseExecutor {

    private static final String ACTIVITY_TYPE = "1";

    private static final String STUDENT_TYPE = "2";

    public EvaluationExecutor(RouteRequest action) {
        super(action);
    }

    @Override
    public boolean execute() {
        // type comes from the same params map that is copied later, so the target screen also
        // receives it as an extra.
        String type = action.getParams().get("type");
        Intent intent = null;
        if (ACTIVITY_TYPE.equals(type)) {
            intent = new Intent(action.getContext(), EvaluateActivityActivity.class);
        } else if (STUDENT_TYPE.equals(type)) {
            intent = new Intent(action.getContext(), EvaluateStudentActivity.class);
        }

        // The intent null check alone covers unknown values; e.g. type "3" matches neither
        // constant, leaves intent null and returns false.
        if (type == null || intent == null) {
            return false;
        }
        //填入数据并启动
        for (Map.Entry<String, String> entry : action.getParams().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Launched on the request's context; no result is read back.
        action.getContext().startActivity(intent);
        return true;
    }
}
