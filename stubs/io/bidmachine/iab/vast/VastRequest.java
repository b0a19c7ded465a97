/*
 * Stand-in for a class of the io.bidmachine SDK (host, not in the tree): a VAST ad request, which
 * the engine support's RequestRunnable (id 28) takes beside the ad view's handle and doesn't keep.
 * Nothing in the tree calls a member of it.
 */
package io.bidmachine.iab.vast;

public class VastRequest {
}
