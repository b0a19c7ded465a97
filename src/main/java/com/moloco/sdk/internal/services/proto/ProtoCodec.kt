/*
 * The codec events are encoded with before they are sent.
 */
package com.moloco.sdk.internal.services.proto

class ProtoCodec
