/*
 * The SDK's core services, as one value the locators hand out.
 */
package com.moloco.sdk.internal.services

class Services
