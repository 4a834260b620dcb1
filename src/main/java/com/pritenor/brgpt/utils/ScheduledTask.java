/*
 * Schedules AutoTask jobs on one shared pool of 15 threads and stores each returned future in the
 * task, so the task can later report its status or be stopped through AutoTask.stop.
 */
package com.pritenor.brgpt.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledTask {

    private static ScheduledExecutorService scheduExec = Executors.newScheduledThreadPool(15);

    //延迟多少毫秒后执行一次
    public static void addDelayTask(AutoTask task, long delay){
        task.setScheduledFuture(scheduExec
                .schedule(task, delay, TimeUnit.MILLISECONDS));
    }

    //每间隔多少时间重复执行
    public static void addRateTask(AutoTask task, long rate){
        // Starts at once and repeats every rate ms; at a fixed rate, a run that throws stops all
        // later runs, and a slow run delays the next one rather than overlapping it.
        task.setScheduledFuture(scheduExec.scheduleAtFixedRate(task,
                0,rate,TimeUnit.MILLISECONDS));
    }

    //延迟多少毫秒后，每间隔多少时间重复执行
    public static void addRateTask(AutoTask task,
                                   long delay, long rate){
        task.setScheduledFuture(scheduExec.scheduleAtFixedRate(task,
                delay,rate,TimeUnit.MILLISECONDS));
    }

    public static void main(String[] args) {

    }
}
