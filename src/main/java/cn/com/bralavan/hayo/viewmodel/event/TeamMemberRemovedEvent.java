package cn.com.bralavan.hayo.viewmodel.event;

/**
 * Posted on the RxBus after members were removed from a family group, so its member lists
 * reload.
 */
public class TeamMemberRemovedEvent {
}
