package app.channels;

import app.model2.Channel;
import kotlin.jvm.functions.Function0;

/**
 * Whether a category is hidden by the channel filter (provider selection, parental and adult
 * rules): true when none of its channels passes.
 */
public final class CategoryHiddenCheck implements Function0 {
    public final EpgRepository repository;
    public final Channel category;
    public final boolean markedOnly;

    public CategoryHiddenCheck(EpgRepository repository, Channel category, boolean markedOnly) {
        this.repository = repository;
        this.category = category;
        this.markedOnly = markedOnly;
    }

    @Override
    public final Object invoke() {
        return EpgRepository.getProgramsForChannel(this.repository, this.category, this.markedOnly, 44).isEmpty();
    }
}
