/*
 * Builds the shared services of the app once per process and exposes them as public fields of a
 * lazily created singleton. The constructor runs fixed steps: logging config, toast manager, JSON
 * parser, resources, variant configs, image options and loader, then the database, a session on
 * it, three database-backed loggers registered with the log dispatcher, and the action registry.
 * Later steps read fields set by earlier ones, so the order must be kept. App.getContext() must be
 * available when getInstance is first called.
 */
package com.alnerio.apps.qualitydev.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.UserManager;

import com.alnerio.apps.qualitydev.common.image.ImageLoader;
import com.alnerio.apps.qualitydev.common.image.ImageOptions;
import com.alnerio.apps.qualitydev.common.image.impl.glide.UilImageLoader;
import com.alnerio.apps.qualitydev.common.json.JsonConverter;
import com.alnerio.apps.qualitydev.common.json.fastjson.FastJsonConverter;
import com.alnerio.apps.qualitydev.common.log.LogConfig;
import com.alnerio.apps.qualitydev.component.action.route.ActionRegistry;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.db.DaoMaster;
import com.alnerio.apps.qualitydev.component.db.DaoSession;
import com.alnerio.apps.qualitydev.component.db.ErrorLogDao;
import com.alnerio.apps.qualitydev.component.db.NetWorkLogDao;
import com.alnerio.apps.qualitydev.component.db.RuntimeLogDao;
import com.alnerio.apps.qualitydev.component.http.VariantsConfigs;
import com.alnerio.apps.qualitydev.component.logger.ErrorLogBuffer;
import com.alnerio.apps.qualitydev.component.logger.LogDispatcher;
import com.alnerio.apps.qualitydev.component.logger.NetWorkLogStore;
import com.alnerio.apps.qualitydev.component.logger.RuntimeLogBuffer;
import com.alnerio.apps.qualitydev.component.widget.ToastManager;

/**
 * 主要存放公共 baen
 */

public class AppComponents {

    private static AppComponents instance;
    // 依赖库（如 工具类等）
    public UserManager userManager; // 用户
    public Resources resources; // 资源
    public ToastManager loadingView;// 加载
    public ImageLoader imageLoader; // 图片管理器
    public ImageOptions imageOptions; // 图片配置
    public LogDispatcher logDispatcher; // 统计分发器
    public JsonConverter jsonParser; // json 解析库
    public DaoMaster daoSession; // sql orm provider 工具
    public DaoSession daoProvider; // sql orm provider

    public NetWorkLogStore netWorkLogger;
    public ErrorLogBuffer errorLogger;
    public RuntimeLogBuffer runtimeLogger;

    public VariantsConfigs variantsConfigs;

    /**
     * The first call does all setup on the calling thread, including opening a writable database;
     * synchronized so concurrent first calls build a single instance.
     */
    public static synchronized AppComponents getInstance() {
        if (instance == null) {
            instance = new AppComponents();
        }
        return instance;
    }

    private AppComponents() {
        // Runs first so that LogManager is configured before the later steps run.
        initLogger();
        loadingView = new ToastManager(App.getContext());
        // Installs the converter JsonHelper delegates to; JsonHelper calls made before this point
        // have no parser.
        JsonHelper.setParser(new FastJsonConverter());
        resources = App.getContext().getResources();
        variantsConfigs = new VariantsConfigs();
        initImageOptions();
        initImageLoader();
        // Must precede initDaoProvider and initLoggers, because the session and every logger are
        // built from the database opened here.
        initDatabase();
        initDaoProvider();
        initLoggers();
        initActions();
        initStats();
        initHooks();
    }

    private void initActions() {
        ActionRegistry.registerAll();
    }

    private void initImageLoader() {
        imageLoader = new UilImageLoader();
    }

    private void initHooks() {
    }

    protected NetWorkLogStore createNetWorkLogger(DaoSession daoSession) {
        NetWorkLogDao netWorkLogDao = daoSession.getNetWorkLogDao();
        return new NetWorkLogStore(netWorkLogDao);
    }

    protected ErrorLogBuffer createErrorLogger(DaoSession daoSession) {
        ErrorLogDao dao = daoSession.getErrorLogDao();
        return new ErrorLogBuffer(dao);
    }

    protected LogDispatcher createLogDispatcher(RuntimeLogBuffer runtimeLogger, NetWorkLogStore netWorkLogger, ErrorLogBuffer errorLogger) {
        LogDispatcher logDispatcher = LogDispatcher.getInstance();
        logDispatcher.register(runtimeLogger);
        logDispatcher.register(netWorkLogger);
        logDispatcher.register(errorLogger);
        this.logDispatcher = logDispatcher;
        return logDispatcher;
    }

    protected RuntimeLogBuffer createRuntimeLogger(DaoSession daoSession) {
        RuntimeLogDao runtimeLogDao = daoSession.getRuntimeLogDao();
        return new RuntimeLogBuffer(runtimeLogDao);
    }


    /**
     * 如果 不需要记录日志 则 注释这代码  daoProvider 也不用init
     */
    private void initLoggers() {
        // Reads daoProvider, so initDaoProvider must have run; each logger gets its own DAO from
        // the same session.
        errorLogger = createErrorLogger(daoProvider);
        netWorkLogger = createNetWorkLogger(daoProvider);
        runtimeLogger = createRuntimeLogger(daoProvider);
        // The return value is not needed here because createLogDispatcher also stores the
        // dispatcher in the logDispatcher field.
        createLogDispatcher(runtimeLogger, netWorkLogger, errorLogger);
    }

    /**
     * Replaces the imageOptions field with a new instance on every call, enabling disk and memory
     * caching, and returns it.
     */
    public ImageOptions initImageOptions() {
        imageOptions
                = ImageOptions
                .create()
                .setUseDiskCache(true)
                .setUseMemoryCache(true);
        return imageOptions;
    }

    private void initDaoProvider() {
        // The constructor has already run initDatabase, so this branch only matters if the order
        // of steps changes.
        if (daoSession == null) {
            initDatabase();
        }
        daoProvider = daoSession.createSession();
    }


    private void initStats() {
    }


    protected void initDatabase() {
        Context context = App.getContext();
        // Opens or creates the SQLite database named "achr" through the generated open helper;
        // getWritableDatabase does this work on the calling thread.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "achr", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db);
    }

    /**
     * Every level check in the config returns false, so channels created from LogManager with the
     * default config report all levels disabled.
     */
    public static void initLogger() {
        LogManager.init("Dmkj-", LogManager.getDefaultWriter(), new LogConfig() {
            @Override
            public boolean isDebugEnabled() {
                return false;
            }

            @Override
            public boolean isInfoEnabled() {
                return false;
            }

            @Override
            public boolean isWarnEnabled() {
                return false;
            }

            @Override
            public boolean isErrorEnabled() {
                return false;
            }
        });
    }

    /**
     * 获得屏幕
     */
    public float scale;

    public void setScale(float scale) {
        // Only the first positive value sticks: setScale(2f) then setScale(3f) leaves 2; a value
        // of 0 or less keeps the field open to the next call.
        if (this.scale <= 0) {
            this.scale = scale;
        }
    }
}
