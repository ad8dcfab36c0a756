/*
 * Routes log entities to the LogStore registered for their exact runtime class, off the caller's
 * thread. post wraps the entity in a Message for a Handler on a dedicated HandlerThread, and the
 * callback then looks up the store and calls add there. Entities whose class has no registered
 * store are dropped.
 */
package com.alnerio.apps.qualitydev.component.logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 用来分配日志，将日志类型对应到处理器上
 */
public class LogDispatcher {

    private static LogDispatcher instance = new LogDispatcher();
    private final int messageWhat = 1;
    private Handler handler;
    private Map<Type, LogStore> handlers;

    private LogDispatcher() {
        HandlerThread handlerThread = new HandlerThread("log-saver-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new DispatchCallback());
        handlers = new HashMap<>();
    }

    public static LogDispatcher getInstance() {
        return instance;
    }

    /**
     * 绑定log类型和处理器
     * @param store
     * @param <T> log实体类
     */
    public <T> void register(LogStore<T> store) {
        // The key is the type argument of the store's first generic interface, so a store must
        // list LogStore<X> first and implement it directly; otherwise nothing is registered.
        Type[] types = store.getClass().getGenericInterfaces();
        if (types != null && types.length > 0 && types[0] instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType)types[0]).getActualTypeArguments();
            if (args.length > 0) {
                handlers.put(args[0], store);
            }
        }
    }

    public void post(Object log) {
        handler.sendMessage(handler.obtainMessage(messageWhat, log));
    }

    private final class DispatchCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case messageWhat: {
                    dispatch(msg.obj);
                } break;
            }
            return true;
        }

    }

    private <T> void dispatch(T log) {
        // Lookup uses getClass() as is, so a subclass of a registered type finds no store.
        Class<?> logType = log.getClass();
        @SuppressWarnings("unchecked")
        LogStore<T> store = handlers.get(logType);
        if (store != null) {
            store.add(log);
        }
    }

}
