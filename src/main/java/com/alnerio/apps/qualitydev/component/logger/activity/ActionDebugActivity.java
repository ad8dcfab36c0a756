/*
 * Shows the action route tree held by ActionRegistry as nested, expandable rows. onCreate inflates
 * the layout, then initView finds the container, and buildContent passes the root node's children
 * to buildActionCatalog. That method inflates one row per child, titled with the node's current
 * path. Tapping a row the first time recurses into the row's own inner container to build that
 * node's children one level deeper, unless the node's state reports parsing complete, which shows
 * a toast instead. Later taps only show or hide the children already built.
 */
package com.alnerio.apps.qualitydev.component.logger.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.route.ActionNode;
import com.alnerio.apps.qualitydev.component.action.route.ActionRegistry;
import com.alnerio.apps.qualitydev.component.action.route.RouteHandler;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

import java.util.Map;

public class ActionDebugActivity extends BaseActivity{
    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_debug);
        setTitle("Action协议");
        initView();
    }

    private void initView(){
        content = (LinearLayout) findViewById(R.id.layout_content);
        buildContent();
    }

    private void buildContent(){
        // The registry instance is held as Object and cast to ActionNode, so a root of any other
        // type would throw ClassCastException.
        Object actionNode =  ActionRegistry.getInstance();
        if(actionNode != null){
            Map<String,RouteHandler> actionTree =((ActionNode) actionNode).getChildren();
            if(actionTree != null && !actionTree.isEmpty())
                buildActionCatalog(content,actionTree);
        }
    }

    public void buildActionCatalog(final LinearLayout layout, Map<String,RouteHandler> actionCatalog){
        for(RouteHandler handler : actionCatalog.values()){
            if(handler == null)continue;
            // Every handler in the map is cast to ActionNode; null entries are skipped above, but
            // a handler of another type would throw.
            final ActionNode node = (ActionNode) handler;
            LoggerChannels.defaultsChannel.debug("currentActionHandler"+JSON.toJSONString(node.getState()));
            // This is a break, not a continue, so the first node with a null state ends the loop
            // and none of the siblings after it in iteration order get a row.
            if(node.getState() == null)
                break;
            final View actionNodeView = LayoutInflater.from(this).inflate(R.layout.item_action_debug,null,false);
            TextView actionName = (TextView) actionNodeView.findViewById(R.id.tv_action_name);
            // Each row's inner layout_content is the container that the recursive call on click
            // fills with this node's children.
            final LinearLayout childLayout = (LinearLayout)actionNodeView.findViewById(R.id.layout_content);
            actionName.setText(node.getState().getCurrentPath());
            actionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果childLayout还没有子节点就添加进去
                    if(childLayout.getChildCount() == 0){
                        // 没有解析完成，继续添加
                        if(!node.getState().parseComplete())
                            buildActionCatalog(childLayout,node.getChildren());
                        else
                            ToastUtils.show("Action被点击，跳转待开发");
                    }else{
                        // Children exist already, so the tap just toggles the whole child block
                        // between VISIBLE and GONE instead of inflating again.
                        childLayout.setVisibility(childLayout.getVisibility() == View.VISIBLE ? View.GONE: View.VISIBLE);
                    }
                }
            });
            // Rows are appended in the map's iteration order.
            layout.addView(actionNodeView);
        }
    }
}
