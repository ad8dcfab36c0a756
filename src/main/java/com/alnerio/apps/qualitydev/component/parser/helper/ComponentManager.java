/*
 * Builds a dynamic page from JSON component descriptions, and keeps the resulting views and rule
 * objects so the form can be checked and read back. render inflates the views through
 * ComponentViewFactory into the container. It can then parse rule JSON and attach each rule to the
 * leaf components whose base id it names, and finally hands the view list to DynamicBinder.
 * isValid, collectValues and collectTexts read the views kept by the latest inflateViews call, so
 * they reflect only the page rendered last.
 */
package com.alnerio.apps.qualitydev.component.parser.helper;

import android.view.ViewGroup;

import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.Rule;
import com.alnerio.apps.qualitydev.component.parser.b.DynamicBinder;
import com.alnerio.apps.qualitydev.component.parser.ui.DynamicsInfo;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComponentManager
{
    /**
     * Top-level views of the current page, in input order; each inflateViews call replaces the
     * whole list, and validation, collection and DynamicBinder read it.
     */
    private List<Component> views;
    /**
     * Rules parsed from the last non-null rule list; it starts empty, so a page rendered without
     * rules is validated on component styles alone.
     */
    private List<Rule> restrictions;

    /**
     * Passed to every new ComponentViewFactory so each built view gets the same activity.
     */
    private BaseActivity activity;


    public static ComponentManager create(BaseActivity activity)
    {
        return new ComponentManager(activity);
    }

    private ComponentManager(BaseActivity activity)
    {
        this.activity = activity;
        views = new ArrayList<>();
        restrictions = new ArrayList<>();
    }

    public void render(ViewGroup container, DynamicsInfo component)
    {
        // Views must be inflated first, because applyRestrictions binds rules to the view list
        // this call just stored; reversed, the rules would attach to the previous page's views.
        inflateViews(container, component.getUserPage());
        applyRestrictions(component.getBusinessRestriction());
        DynamicBinder.init(views);
    }

    /**
     * 只有组件、没有业务规则的页面
     */
    public void render(ViewGroup container, List<String> components)
    {
        // Leaves the rule list as it was, so rules from an earlier render on this manager still
        // take part in isValid.
        inflateViews(container, components);
        DynamicBinder.init(views);
    }


    public boolean isValid()
    {
        /** 数据正确性校验 */
        for (Component c : views)
        {
            int style = c.getStyle();
            // Every top-level view must report style exactly 1. The first one that does not is
            // logged with its type, toast title and base id, and the check fails before any rule
            // runs; nested children are not visited here.
            if (style != 1)
            {
                LoggerChannels.CHECK.log("驳回%s %s %s", c.getType(), c.getToastTitle(), c.getBaseId());
                return false;
            }
        }

        /** 配置的业务规则 */
        if (restrictions != null)
        {
            // Each failing rule shows its message as a toast before returning, so one call shows
            // at most one message.
            for (Rule rule : restrictions)
            {
                switch (rule.getType())
                {
                    // getType() is the rule's verdict on the views bound to it: 1 passes, 0 (nothing
                    // chosen) or 2 (too few, or a clash) fails with its message. The first failing
                    // rule in list order wins.
                    case 0:
                        ToastUtils.show(rule.getErrMsg());
                        return false;
                    case 2:
                        ToastUtils.show(rule.getErrMsg());
                        return false;
                    default:
                        break;
                }
            }
        }
        // Reached only when every top-level style is 1 and no rule reported 0 or 2; with no views
        // and no rules the result is true.
        return true;
    }

    public static void releaseViews(List<Component> views)
    {
        // Static and independent of any manager's state; it reloads whatever list it is given and
        // ignores null.
        if (views != null)
        {
            for (Component component : views)
            {
                component.reload();
            }
        }
    }

    /**
     * 初始化视图布局基础结构
     */
    public void inflateViews(ViewGroup container, List<String> components)
    {
        // A new factory is made on each call. Entries that cannot be read or have an unknown type
        // are dropped, so there may be fewer views than input strings.
        views = new ComponentViewFactory(activity).createViewsSafely(components);
        // Logs the input count, not the number of views actually built.
        LoggerChannels.DYNAMIC.log("DYNAMIC-size:" + components.size());
        // Clearing first keeps a second render from stacking the new views under the old ones.
        container.removeAllViews();
        for (Component view : views)
        {
            container.addView(view.getView());
        }
    }


    /**
     * 应用业务规则至组件
     *
     * @param restrictions 业务规则
     */
    private void applyRestrictions(List<String> restrictions)
    {
        if (restrictions != null)
        {
            // The list is replaced only when rule JSON is given; a null argument keeps the earlier
            // rules and binds nothing new.
            this.restrictions = new ArrayList<>();
            for (String json : restrictions)
            {
                Rule rule = new RestrictionFactory().createRestriction(json);
                this.restrictions.add(rule);
            }
            bindRestrictions(this.views);
        }
    }

    /**
     * 递归地将业务规则绑定到没有子组件的组件上
     */
    private void bindRestrictions(List<Component> children)
    {
        for (Component view : children)
        {
            // Any component with a non-empty child list is descended into and never matched
            // itself. Example: layout L holding A and B, with a rule naming L and A, adds only A
            // to that rule.
            if (view.getChildren() != null && !view.getChildren().isEmpty())
            {
                bindRestrictions(view.getChildren());
            } else
            {
                for (Rule rule : restrictions)
                {
                    // Each leaf is tested against every rule, so one view can belong to several
                    // rules.
                    if (rule.hasId(view.getBaseId()))
                    {
                        rule.addChild(view);
                    }
                }
            }
        }
    }

    public void setDataListener(OnDataChangedListener onDataChangedListener)
    {
        // The listener is set through a static method on AbstractComponent, not on this manager's
        // views.
        AbstractComponent.setChangeListener(onDataChangedListener);
    }


    public List<Map<String, Object>> collectValues()
    {
        // One map per top-level view, in display order; an empty page gives an empty list.
        List<Map<String, Object>> ret = new ArrayList<>();
        for (Component view : views)
        {
            ret.add(view.toMap());
        }
        return ret;
    }


    public List<String> collectTexts()
    {
        // One JSON string per top-level view, in the same order as collectValues.
        List<String> ret = new ArrayList<>();
        for (Component view : views)
        {
            ret.add(view.toJson());
        }
        return ret;
    }
}
