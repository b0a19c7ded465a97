/*
 * The bridge between the SDK's media and animation parts and the publisher's app.
 */
package com.moloco.sdk.internal.services

class ClientBridge
