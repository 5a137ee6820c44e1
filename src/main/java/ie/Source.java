package ie;

import net.rentarex.BaseRequest;

/**
 * One place the app's web requests can be sent to; ProviderFactory lists them by key and
 * SourceRegistry.SourceList tries them in turn.
 */
public abstract class Source extends BaseRequest {
}
