package actors;

import scene.Component;

import a.a.n.d.p;

import ui.shared.SharedState;

public abstract class Positioned extends Component {
  public b.b.a.n.f transform = new b.b.a.n.f();
  public b.b.a.n.h position = new b.b.a.n.h(0, 0);

  public abstract void layout();

  @Override
  public final void onUpdate() {
    // Records Offset.scratch as accumulated by the components updated before this one, which is
    // why Positioned sits late in componentTypes.
    position.b_4 = Offset.scratch.b_4;
    position.c = Offset.scratch.c;
    // current clip area: the top of the stack, or the whole screen when the stack is empty
    b.b.a.q.a_2 stack = b.b.a.p.a.a.a_2.a_5;
    if (stack.c == 0) {
      b.b.a.k.a.l graphics = (b.b.a.k.a.l) p.l;
      b.b.a.p.a.a.a_2.c.a(0.0F, 0.0F, graphics.b_4, graphics.c);
    } else {
      b.b.a.n.f top = (b.b.a.n.f) stack.peek();
      b.b.a.p.a.a.a_2.c.a(top);
    }
    transform.a(b.b.a.p.a.a.a_2.c);
    // Queued again on every update.
    SharedState.pending.add(this);
  }
}
