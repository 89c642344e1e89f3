package com.dratavan.xchat_android_core.decoration.car.bean;

import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A car (mount): its picture and entrance effect, the user's state of it (status, using 1 when
 * driven, days left), whether it can be given, and who may buy it (nobleId, limitDesc with a link).
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CarInfo extends BaseDecoration {
    private int carId;
    private String name;
    private String pic;
    private String effect;
    private int status;
    private int using;
    private int remainingDay;
    private int nobleId;
    private boolean give;
    private String limitDesc;
    private String redirectLink;

    @Override
    public int getDecorationId() {
        return carId;
    }

    public boolean isUsing() {
        return using == 1;
    }

    /**
     * Adds the car to a user's chat room extension (carName is what the room shows on entering).
     */
    public Map<String, Object> toMap(Map<String, Object> map, CarInfo carInfo) {
        if (map == null) {
            map = new HashMap<>();
        }
        if (carInfo != null) {
            map.put("carId", carInfo.getCarId());
            map.put("carName", carInfo.getName());
            map.put("carPic", carInfo.getPic());
            map.put("carEffect", carInfo.getEffect());
        }
        return map;
    }
}
