package cn.garteno.dylan.step.step.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.garteno.dylan.step.step.UpdateUiCallBack;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 计步服务
 * Counts today's steps from the device's step sensor (the step counter, or else the step
 * detector) and hands every new count to the registered callback on the main thread. Started and
 * bound by RoleSelect; being started, it keeps counting after the screen unbinds. A device
 * without a step sensor stays at 0. The day's count is kept in the prefs (setStep), so a service
 * created again on the same day goes on from it.
 */
public class StepService extends Service implements SensorEventListener {

    private final StepBinder binder = new StepBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SensorManager sensorManager;
    private SharePreferenceUtil preferenceUtil;
    private UpdateUiCallBack callBack;
    private int stepCount = 0;
    /**
     * The step counter reports the steps since boot: only the rise since the last event is
     * counted. -1 until the first event.
     */
    private float lastCounter = -1;
    private String today = today();

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceUtil = SharePreferenceUtil.getInstance(this);
        // Kept as "day,count,counter"; the counter goes on while the service is down, so the steps
        // walked meanwhile are counted at the next event.
        String[] kept = preferenceUtil.getStep().split(",");
        if (kept.length == 3 && kept[0].equals(today)) {
            stepCount = Integer.parseInt(kept[1]);
            lastCounter = Float.parseFloat(kept[2]);
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    /**
     * 今天的步数
     */
    public int getStepCount() {
        return stepCount;
    }

    /**
     * 步数变化时回调（主线程）
     */
    public void registerCallback(UpdateUiCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A new day starts again from 0.
        if (!today.equals(today())) {
            today = today();
            stepCount = 0;
        }
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            float counter = event.values[0];
            if (lastCounter >= 0 && counter > lastCounter) {
                stepCount += (int) (counter - lastCounter);
            }
            lastCounter = counter;
        } else {
            // Every step detector event is one step.
            stepCount++;
        }
        preferenceUtil.setStep(today + "," + stepCount + "," + lastCounter);
        final int count = stepCount;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.updateUi(count);
                }
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
