/*
 * Turns a name and a list of Event2 records into a Monitor protobuf message, wraps it together
 * with extras in an Event, and hands the serialized bytes to EventSender, which posts them to the
 * given url. Each record carries its fields as a Struct and its timestamp, plus an error with
 * name, code and description when one is present.
 */
package io.bidmachine.analytics.internal.monitor

import com.google.protobuf.Struct
import io.bidmachine.analytics.internal.event.Event2
import io.bidmachine.analytics.internal.proto.DispatcherProvider
import io.bidmachine.analytics.internal.proto.ProtoConverter
import io.bidmachine.analytics.internal.transport.EventSender
import io.bidmachine.analytics.internal.transport.HttpMethod
import io.bidmachine.analytics.internal.transport.toProtoErrorCode
import io.bidmachine.protobuf.sdk.Error
import io.bidmachine.protobuf.sdk.Event
import io.bidmachine.protobuf.sdk.Monitor

/**
 * The method is always HttpMethod.Post, and the encryption manager comes from EventSender's
 * default.
 */
internal class MonitorSender(
    url: String,
    private val name: String,
    private val extras: Struct,
    private val records: List<Event2>,
    dispatcherProvider: DispatcherProvider = DispatcherProvider.getInstance(),
) : EventSender(
    connectionConfigurator = HttpMethod.Post,
    url = url,
    dispatcherProvider = dispatcherProvider,
) {

    /**
     * Any exception while converting records returns null instead of propagating, so send posts an
     * empty body rather than failing; an empty records list still gives a Monitor holding only the
     * name.
     */
    override fun buildPayload(): ByteArray? {
        return runCatching {
            Monitor.newBuilder()
                .setName(name)
                .apply {
                    // Records are added in list order, so the proto keeps the order of the input
                    // list.
                    records
                        .map { record ->
                            Monitor.Record.newBuilder()
                                .setFields(ProtoConverter.toStruct(record.fields))
                                .setTimestamp(ProtoConverter.toTimestamp(record.timestamp))
                                .apply {
                                    /**
                                     * A record with a null error leaves the proto's error field
                                     * unset.
                                     */
                                    record.error?.let { error ->
                                        setError(
                                            Error.newBuilder()
                                                .setName(error.name)
                                                .setError(
                                                    Error.Data.newBuilder()
                                                        .setCode(toProtoErrorCode(error.code).number)
                                                        .setDescription(error.description)
                                                        .build()
                                                )
                                                .build()
                                        )
                                    }
                                }
                                .build()
                        }
                        .forEach { addRecords(it) }
                }
                .build()
                .let { monitor ->
                    Event.newBuilder()
                        .setMonitor(monitor)
                        .setExtrasPrivate(extras)
                        .build()
                        .toByteArray()
                }
        }.getOrNull()
    }

    /**
     * Returns this instance, so the Result from send carries the MonitorSender type.
     */
    override fun asSender(): MonitorSender = this
}
