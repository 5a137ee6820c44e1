package views;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequenceScope;

/**
 * The body of a sequence that yields a view and then all the views under it, depth first.
 * completion is the continuation that the compiled lambda was made with (null for a fresh one).
 */
public final class ViewDescendants implements Function2<SequenceScope<View>, Continuation<? super kotlin.Unit>, Object> {
    public final View root;
    public final Continuation completion;

    public ViewDescendants(View root, Continuation completion) {
        this.root = root;
        this.completion = completion;
    }

    @Override
    public Object invoke(SequenceScope<View> scope, Continuation<? super kotlin.Unit> continuation) {
        ArrayList<View> views = new ArrayList<>();
        collect(root, views);
        // The last call of the body: its result (done or suspended) is the body's own.
        return scope.yieldAll(views.iterator(), continuation);
    }

    private static void collect(View view, ArrayList<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
