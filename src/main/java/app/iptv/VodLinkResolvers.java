package app.iptv;

import app.folder.VodNode;
import org.json.JSONException;

/**
 * The portal VOD link resolvers of LinkParser under the names that VodCatalog.getVodUrl lists
 * them by; each one hands on to its LinkParser resolver and returns null when it finds no link.
 */
public final class VodLinkResolvers {

    /** One way of turning a VOD node into a playable link through the portal. */
    public interface Strategy extends LinkParser.LinkResolver {
    }

    /** The movie's own media file, "/media/<id>.mpg". */
    public static final class DirectStrategy implements Strategy {
        public final LinkParser.MovieLinkResolver resolver = new LinkParser.MovieLinkResolver();

        @Override
        public final String resolve(PortalClient portal, VodNode node) throws JSONException {
            return this.resolver.resolve(portal, node);
        }
    }

    /** The first linked file of the series entry that the node names. */
    public static final class LinkStrategy implements Strategy {
        public final LinkParser.EpisodeLinkResolver resolver = new LinkParser.EpisodeLinkResolver();

        @Override
        public final String resolve(PortalClient portal, VodNode node) throws JSONException {
            return this.resolver.resolve(portal, node);
        }
    }

    /** The portal's answer for the node's own command; strict accepts only an http command. */
    public static final class EpisodeStrategy implements Strategy {
        public final LinkParser.DirectLinkResolver resolver;

        public EpisodeStrategy(boolean strict) {
            this.resolver = new LinkParser.DirectLinkResolver(strict);
        }

        @Override
        public final String resolve(PortalClient portal, VodNode node) throws JSONException {
            return this.resolver.resolve(portal, node);
        }
    }

    /** The file of one season's episode, found by title, season and episode. */
    public static final class CommandStrategy implements Strategy {
        public final LinkParser.ArchiveLinkResolver resolver = new LinkParser.ArchiveLinkResolver();

        @Override
        public final String resolve(PortalClient portal, VodNode node) throws JSONException {
            return this.resolver.resolve(portal, node);
        }
    }
}
