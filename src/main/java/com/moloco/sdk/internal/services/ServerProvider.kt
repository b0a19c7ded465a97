/*
 * Where the SDK's events go.
 */
package com.moloco.sdk.internal.services

class ServerProvider
