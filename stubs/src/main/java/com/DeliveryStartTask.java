// Stand-in for the HTTP library's start notice: tells the delivery's handler the request started.
package com;

public class DeliveryStartTask implements Runnable {
    public final BaseDelivery<?> delivery;

    public DeliveryStartTask(BaseDelivery<?> delivery) {
        this.delivery = delivery;
    }

    @Override
    public void run() {
        delivery.handler.onStart();
    }
}
