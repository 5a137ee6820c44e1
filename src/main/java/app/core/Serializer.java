package app.core;

/**
 * The writer that the channel-settings save hands to each ChannelInfo in turn: a
 * StringBuilderWriter under the name that the save task uses, cleared by every toJson call.
 */
public final class Serializer extends StringBuilderWriter {
}
