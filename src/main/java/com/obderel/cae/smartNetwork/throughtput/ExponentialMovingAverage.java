/*
 * Smooths a stream of values with an exponential moving average whose alpha must lie strictly
 * between 0 and 1; the first add seeds it, and getCurrentEma reports -1 until then.
 */
package com.obderel.cae.smartNetwork.throughtput;

public class ExponentialMovingAverage {
    //平滑系数
    private double alpha;
    private Double ema;

    public ExponentialMovingAverage(double alpha) {
        if(alpha<=0||alpha>=1){
            throw new IllegalArgumentException("The smoothing coefficient alpha should be between 0 and 1.");
        }
        this.alpha = alpha;
        this.ema = null; // 初始值为null
    }
    public double add(double value) {
        if (ema == null) {
            ema = value; // 第一次调用，直接使用输入值作为EMA值
        } else {
            // With alpha 0.5, a previous value of 10 and an input of 20, the result is 15.
            ema = alpha * value + (1 - alpha) * ema;
        }
        // 返回当前平滑后的值
        return ema;
    }

    // 获取当前的EMA值
    public double getCurrentEma() {
        if (ema == null) {
            return -1;
        }
        return ema;
    }
}
