// Stand-in for an OkHttp type (package yb) that the app's code only casts a callback argument to.
package yb;

public class ItemEvent {
}
