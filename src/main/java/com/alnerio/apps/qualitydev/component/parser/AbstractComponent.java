/*
 * Base for parsed form components that wraps a BaseComponent model and delegates identity, style
 * flags and frame to it. Each instance is also a node in a restrict graph. It forwards
 * RestrictData to its listeners in the order they were added, stamping its own baseId on it.
 * Incoming data updates lastValue, changed, selected and errMsg. checkRestrict and canProceed send
 * an ASK downstream and then read those fields, so they see only answers applied during that
 * dispatch. All instances share one static change listener, notified on every incoming restrict
 * and every reload.
 */
package com.alnerio.apps.qualitydev.component.parser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentManager;
import com.alnerio.apps.qualitydev.component.parser.helper.OnDataChangedListener;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.component.parser.model.bean.AffectItem;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Frame;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类实现所有控件都有的能力，扩展字段也在内部实现。
 *
 */
public abstract class AbstractComponent implements Component, RestrictSource {

    /**
     * getKind returns this, and it never equals RERESTRICT (4). So a component added as a listener
     * never sets another's hasRerestrict.
     */
    private static final int NO_TYPE = -100;

    private BaseComponent component;
    protected Context context;
    /**
     * Static and shared by every instance, so setChangeListener replaces it for all components at
     * once.
     */
    private static OnDataChangedListener changeListener;
    private List<RestrictSource> listeners;
    /**
     * Becomes true once any added listener reports kind RERESTRICT, and nothing in this class
     * resets it.
     */
    private boolean hasRerestrict = false;
    /**
     * Holds the last value received with CHANGE or ASK_RESULT, and is "" until then.
     */
    protected String lastValue = "";
    private String errMsg = "";
    private boolean changed = false;
    private boolean selected = false;

    public AbstractComponent(Context pContext, BaseComponent pComponent) {
        component = pComponent;
        context = pContext;

        listeners = new ArrayList<>();
    }

    @Override
    public String getKey() {
        return component.getKey();
    }

    @Override
    public int getType() {
        return component.getType();
    }

    @Override
    public String getBaseId() {
        return component.getBaseId();
    }

    @Override
    public String getToastTitle() {
        return component.getToastTitle();
    }

    public boolean isPreview() {
        return component.isPreview();
    }

    public boolean isPreviewPage() {
        return component.isPreviewPage();
    }

    /**
     * Holds four entries: baseId, parentId, type and key.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("baseId", getBaseId());
        map.put("parentId", component.getParentId());
        map.put("type", getType());
        map.put("key", getKey());
        return map;
    }

    @Override
    public void onRestrict(RestrictData pData) {
        // Every incoming restrict of any method notifies the shared change listener first.
        // RERESTRICT changes no state beyond that.
        notifyChanged();
        String value = pData.getData().toString();
        switch (pData.getMethod()) {
            case RestrictData.RERESTRICT:
                break;

            case RestrictData.CHANGE:
                // An empty previous value always counts as changed. For example, "a" then "a"
                // gives false, "a" then "b" gives true, and "" then "" gives true.
                changed = TextUtils.isEmpty(lastValue) || !lastValue.equals(value);
                lastValue = value;
                selected = pData.hasSelected();
                // needClear defaults to true, so a plain CHANGE resets this component and passes
                // on a clearing CHANGE. An unClear CHANGE passes on one that does not clear.
                if(pData.needClear()){
                    reset();
                    dispatchRestrict(RestrictData.newChange());
                }else {
                    dispatchRestrict(RestrictData.newChange().unClear());
                }

                break;

            case RestrictData.ASK_RESULT:
                changed = TextUtils.isEmpty(lastValue) || !lastValue.equals(value);
                lastValue = value;
                errMsg = pData.getErrMsg();
                break;

        }

    }


    @Override
    public Frame getFrame() {
        return component.getFrame();
    }

    @Override
    public void dispatchRestrict(RestrictData pData) {
        // A null argument becomes a fresh packet with method 0 (NO_ACTION). The baseId is
        // overwritten with this component's id before each listener is called.
        if (pData == null) {
            pData = new RestrictData();
        }

        pData.setBaseId(getBaseId());

        if (listeners != null) {
            for (RestrictSource restrictSource : listeners) {
                restrictSource.onRestrict(pData);
            }
        }
    }

    public boolean isHide() {
        return component.isHide();
    }

    public int getDensity() {
        // The cast truncates, so a density of 2.75 gives 2.
        return (int) context.getResources().getDisplayMetrics().density;
    }

    public boolean isCanEdit() {
        return component.isCanEdit();
    }

    protected boolean isValid() {
        // Valid means the view is currently VISIBLE and the model's isNotNull flag is set.
        return getView().getVisibility() == View.VISIBLE && component.isNotNull();
    }

    protected void showInputError(String pMessage) {
        ToastUtils.showToast(pMessage + "输入不符合规则");
    }

    protected void showMessage(String pText){
        ToastUtils.showToast(pText);
    }

    @Override
    public void addListener(RestrictSource pRestrictSource) {
        listeners.add(pRestrictSource);

        if(!hasRerestrict) {
            // Once true, it stays true even if later listeners are of another kind.
            hasRerestrict = pRestrictSource.getKind() == RestrictData.RERESTRICT;
        }
    }

    @Override
    public int getKind() {
        return NO_TYPE;
    }

    @Override
    public void reload() {
        // Notifies and releases child views first. Only models with the reload flag then fetch the
        // template by baseId, and the fetched string is passed to setResponse asynchronously with
        // error display off.
        notifyChanged();
        if (getChildren() != null) {
            ComponentManager.releaseViews(getChildren());
        }

        if (component.isReload()) {
            ParserApi.reloadTemplate(getBaseId(), new HttpCallBack(new TypeReference<String>() {
            }) {
                @Override
                public void onResponse(HttpResponse pResponse) {
                    super.onResponse(pResponse);
                    setResponse((String) pResponse.getData());
                }
            }.showError(false));
        }
    }

    public boolean checkRestrict() {
        // Without a RERESTRICT listener it returns false. Otherwise it asks downstream: an empty
        // answer shows errMsg as an error and returns false, an unselected answer shows errMsg but
        // still returns whether the value changed.
        if (hasRerestrict) {
            dispatchRestrict(RestrictData.newAsk());
            if (TextUtils.isEmpty(lastValue)) {
                ToastUtils.showErrorToast(errMsg);
                return false;
            }
            if (!selected) {
                ToastUtils.showToast(errMsg);
            }
            return changed;
        }

        return false;
    }

    public boolean canProceed() {
        // The errMsg toast appears whenever nothing is selected, even without a RERESTRICT
        // listener. In that case it still returns true.
        dispatchRestrict(RestrictData.newAsk());
        if (!selected) {
            ToastUtils.showToast(errMsg);
        }
        return selected || !hasRerestrict;
    }

    protected String joinList(List<? extends Object> pList) {
        return joinList(pList, "<br>");
    }

    /**
     * Calls toString on each element, e.g. [a, b, c] with "<br>" gives "a<br>b<br>c". A null or
     * empty list gives "".
     */
    protected String joinList(List<? extends Object> pList, String defaultSeparator) {
        String value = "";
        if (pList != null && !pList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < pList.size(); i++) {
                builder.append(pList.get(i).toString());
                if (i != pList.size() - 1) {
                    builder.append(defaultSeparator);
                }
            }

            value = builder.toString();
        }

        return value;
    }


    public static void setChangeListener(OnDataChangedListener pChangeListener) {
        changeListener = pChangeListener;
    }

    public void notifyChanged() {
        if (changeListener != null) {
            changeListener.onDataChanged(component);
        }
    }

    @Override
    public AffectItem getAffectItem(String keys) {
        return null;
    }
}
