/*
 * Stand-in for a class of the io.bidmachine SDK (host, not in the tree): the SDK's first ad
 * request, which the engine support's RequestRunnable (id 19) holds weakly for its native task.
 * Nothing in the tree calls a member of it.
 */
package io.bidmachine;

public class InitialRequest {
}
