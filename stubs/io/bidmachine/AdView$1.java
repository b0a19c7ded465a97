/*
 * Stand-in for a merged class of the BidMachine SDK; ReceiverDispatcher branch 13 uses it only as
 * the type of the audio device that playback is routed to.
 */
package io.bidmachine;

public class AdView$1 {
}
