// Stand-in for PictureSelector 2.x rxbus2: RxBus, posting an event to the @Subscribe methods taking its type.
package com.luck.picture.lib.rxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RxBus {

    private static final RxBus DEFAULT = new RxBus();
    private final List<Object> subscribers = new ArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** 调用每个已注册对象上参数类型匹配的 @Subscribe 方法；MAIN 在主线程执行（非主线程时投递）。 */
    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isInstance(event)) {
                        m.setAccessible(true);
                        Runnable call = () -> invoke(target, m, event);
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            call.run();
                        } else {
                            new Handler(Looper.getMainLooper()).post(call);
                        }
                    }
                }
            }
        }
    }

    private void invoke(Object target, Method m, Object event) {
        synchronized (this) {
            // A call queued before unregister is dropped here rather than delivered.
            if (!subscribers.contains(target)) {
                return;
            }
        }
        try {
            m.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
