/*
 * Builds a tree of path segments at registration and walks it at request time. register turns a
 * path into a PathCursor and creates or extends child nodes one segment per level; the node at the
 * final segment records the target class and is marked complete through a snapshot of the cursor.
 * setRequest descends by the request's path and stores the request on the matched node, which
 * execute then launches: BaseActivity subclasses through IntentProtocolExecutor, other classes by
 * reflecting a RouteRequest constructor and running the resulting Executable. Failures are
 * reported to the request callback's onFail.
 */
package com.alnerio.apps.qualitydev.component.action.route;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.component.action.state.PathCursor;
import com.alnerio.apps.qualitydev.component.action.state.PathState;
import com.alnerio.apps.qualitydev.component.action.state.StateSnapshot;
import com.alnerio.apps.qualitydev.component.action.executor.Executable;
import com.alnerio.apps.qualitydev.component.action.executor.IntentProtocolExecutor;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路由树节点: 按路径逐级注册执行目标, 并按请求路径查找对应节点执行
 */
public class ActionNode extends BaseRouteHandler implements RouteHandler {
    /**
     * Keyed by segment name, so registrations that share a prefix share the same child nodes.
     */
    private Map<String, RouteHandler> children = new HashMap<>();
    /**
     * Copy of the cursor's state when this node was built; later advances of the shared cursor
     * leave it unchanged, and it decides isComplete.
     */
    private PathState state;
    /**
     * Request stored by setRequest; execute reads it, so setRequest must have matched this node
     * first.
     */
    private RouteRequest cursor;
    private Class<?> target;

    private ActionNode() {
    }

    /**
     * The snapshot is taken before registerPath advances the cursor, so the state reflects this
     * node's own level.
     */
    private ActionNode(PathCursor cursor) {
        copyState(cursor);
        registerPath(cursor);
    }

    protected static ActionNode create() {
        return new ActionNode();
    }

    void register(Class<?> cls, String... path) {
        List<String> pathArray = new ArrayList<>();
        Collections.addAll(pathArray, path);
        PathCursor cursor = new PathCursor();
            cursor.setPath(pathArray);
            cursor.setTarget(cls);
        // The first segment is matched here at the root, deeper ones in registerPath; an empty
        // path throws IndexOutOfBoundsException.
        String nodeName = pathArray.get(0);
        ActionNode child = (ActionNode) children.get(nodeName);
        if (child != null) {
            child.registerPath(cursor);
        } else {
            child = new ActionNode(cursor);
            children.put(nodeName, child);
        }
        // Resets the receiving node's own state to incomplete at level 0 with an empty path, so
        // the root is not treated as a target.
        copyState(new StateSnapshot(false, 0, ""));
    }

    @Override
    public boolean execute() {
        boolean success = false;
        if (isComplete()) {
            LoggerChannels.actionChannel.log("执行成功！\n执行参数: %s \n执行类型: %s", cursor.getParams(), target.getSimpleName());

            try {
                Executable executor;
                //对于Activity子类直接执行,其他的只要实现了Executable的接口就直接执行.
                if (BaseActivity.class.isAssignableFrom(target)) {
                    executor = new IntentProtocolExecutor(cursor, target);
                    success = executor.execute();
                } else {
                    // getConstructor throws NoSuchMethodException rather than returning null when
                    // no public (RouteRequest) constructor exists; that lands in the outer catch
                    // and reaches onFail.
                    Constructor constructor = target.getConstructor(new Class<?>[]{RouteRequest.class});
                    if (constructor != null) {
                        try {
                            // A target class that does not implement Executable fails this cast
                            // and is reported through onFail.
                            executor = (Executable) constructor.newInstance(cursor);
                            success = executor.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (cursor.getCallBack() != null) {
                                cursor.getCallBack().onFail(e.getMessage());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor.getCallBack() != null) {
                    cursor.getCallBack().onFail(e.getMessage());
                }
            }

        } else {
            // Incomplete nodes only log the requested path next to this node's recorded path and
            // return false.
            LoggerChannels.actionChannel.log("执行路径:%s \n当前路径: %s", cursor.getPath(), state.getCurrentPath());
        }

        return success;
    }

    @Override
    public RouteHandler setRequest(RouteRequest cursor) {
        // Trace for scan/main: the root at level 0 picks child scan, the level moves to 1, scan
        // picks main, then the level equals the path size of 2, so the main node keeps the
        // request.
        if (cursor.getCurrentLevel() == cursor.getPath().size()) {
            this.cursor = cursor;
            return this;
        } else {
            RouteHandler handler = children.get(cursor.getPath().get(cursor.getCurrentLevel()));
            cursor.upLevel();
            // An unknown segment yields null, so callers must check the result before calling
            // execute.
            return handler != null ? handler.setRequest(cursor) : null;
        }
    }

    /**
     * 首次注册路径,设置基本路径信息,同时遍历路径。
     *
     * @param cursor 注册路径
     */
    private void registerPath(PathCursor cursor) {
        // Example [scan, main]: the scan node is built at level 0, advance moves to level 1 and
        // builds the main node, whose level equals size - 1, so that node takes the target.
        if (cursor.getCurrentLevel() < cursor.getPath().size() - 1) {
            cursor.advance();
            String nodeName = cursor.getPath().get(cursor.getCurrentLevel());
            ActionNode child = (ActionNode) children.get(nodeName);
            if (child == null) {
                child = new ActionNode(cursor);
                children.put(nodeName, child);
            } else {
                child.registerPath(cursor);
            }
        } else {
            // Only the node at the last segment gets a target; intermediate nodes keep null.
            target = cursor.getTarget();
        }
    }

    private void copyState(PathState state) {
        this.state = new StateSnapshot(state);
    }

    @Override
    public String toString() {
        // Text form is the fastjson serialization of the children map.
        return JSON.toJSONString(children);
    }

    @Override
    public boolean isComplete() {
        return this.state.parseComplete();
    }

    public Map<String, RouteHandler> getChildren() {
        return children;
    }

    public PathState getState() {
        return state;
    }

}
