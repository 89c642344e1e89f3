/*
 * Read-only Lombok data class for one badge group: it gets getters, equals/hashCode and toString,
 * but no setters or constructor arguments.
 */
package cn.com.bralavan.hayo.badge.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class BadgeList {

    private int id;
    private String name;
    private String img;
    private boolean had;
    private List<Object> badges;
}
