/*
 * Lombok-generated value holder for one purchase; its all-arguments constructor takes the five
 * fields in declaration order.
 */
package com.dorvilio.ukey.data.model.billing;

import com.dorvilio.ukey.data.model.user.Device;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Subscription {

    private String productId;

    private String purchaseToken;

    private Date purchaseTime;

    private String orderId;

    private Device deviceInfo;
}
