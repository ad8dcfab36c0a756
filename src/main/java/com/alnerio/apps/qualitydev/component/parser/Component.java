/*
 * Contract for a parsed form component: its view, value, JSON and map forms, model, frame and
 * reloading. It both receives restrict data and passes it on to listeners.
 */
package com.alnerio.apps.qualitydev.component.parser;

import android.view.View;

import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.bean.AffectItem;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Frame;

import java.util.List;
import java.util.Map;

/**
 * 组件基本接口，所有控制及控制组件实现此接口.
 *
 */
public interface Component extends RestrictReceiver, RestrictSource {

    /**
     * Keys shared for component data fields.
     */
    String CHILDREN = "children";
    String USER_ID = "userId";
    String CONTENT = "content";
    String IMAGE_URL = "imageUrl";
    String VALUE = "value";
    String TELEPHONE = "telephone";
    String SECURITY_CONTENT = "securityContent";

	/**
	 * Values that getType reports for basic, list and group components.
	 */
	public static final int TYPE_BASIC = 0;
	public static final int TYPE_LIST = 1;
	public static final int TYPE_GROUP = 2;


    /**
	 * 			后续其他状态，如选中，不可点击等
	 *
	 * @return 控件的布局，隐藏等状态
	 */
	int getStyle();

	/**
	 * 获取控件的显示视图
	 *
	 * @return 视图实例
	 */
	View getView();

	/**
	 * 控件模型（含当前输入）的 JSON（可空）
	 * @return 控件的 JSON
	 */
	String toJson();

	String getValue();

    /**
     * 子控件集合
     * @return 子控件
     */
    List<Component> getChildren();

    /**
     * 添加约束监听
     * @param pRestrictSource 约束监听接口
     */
    void addListener(RestrictSource pRestrictSource);

    /**
     * 获取控件的key值
     * @return 控件的key值
     */
    String getKey();

    /**
     * 当前控件在父控件中的层级关系
     * @return 控件层级
     */
    int getLevel();

    void setFocusable(boolean focusable);

    int getType();

    /**
     * 获取控件对应的组件
     * @return 控件对应的组件
     */
    BaseComponent getComponent();

    /**
     * AbstractComponent calls this when an incoming CHANGE asks for clearing.
     */
    void reset();

    AffectItem getAffectItem(String keys);

    String getBaseId();

    /**
     * AbstractComponent.reload passes the fetched template string here.
     */
    void setResponse(String pResponse);

    /**
     * 选中后弹出提示的标题
     * @return 提示框标题
     */
    String getToastTitle();

    /**
     * AbstractComponent's version holds baseId, parentId, type and key.
     */
    Map<String, Object> toMap();

    /**
     * 获取控件位置信息
     * @return 位置信息
     */
    Frame getFrame();

    /**
     * Re-fetches the template only when the model's reload flag is set, in AbstractComponent's
     * version.
     */
    void reload();
}
