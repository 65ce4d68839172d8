/*
 * addChild keeps at most one component per exact class, ordered by Component.componentTypes, and
 * step drives them: updates in list order, the group's own onDraw, then child draws in reverse.
 * Removals queued in pendingRemoval run after that, even when the group is disabled; removing
 * directly during a pass would throw from the for-each loops.
 */
package scene;

import ui.group.WidgetGroup;
import util.net.TokenGenerator;

import java.util.ArrayList;
import java.util.List;

public abstract class Group {
  public String name = "";
  public WidgetGroup screen = null;
  public boolean enabled = true;
  public List<Component> children = new ArrayList<>();
  public List<Component> pendingRemoval = new ArrayList<>();
  
  public <T extends Component> T findChild(Class<T> childClass) {
    for(Component child : children) {
      // Compares exact classes, so a subclass does not match its parent type, and it also counts
      // as unlisted when ordering.
      if(child.getClass() == childClass)
        return childClass.cast(child);
    }
    return null;
  }
  
  public void onUpdate() {
    detach(false);
  }
  
  public Group() {
    name = TokenGenerator.nextToken();
  }
  
  public final void addChild(Component child) {
    addChild(child, true);
  }
  
  public final void addChild(Component child, boolean move) {
    if(findChild(child.getClass()) != null)
      removeChild(findChild(child.getClass()));
    child.parent = this;
    children.add(child);
    if(move) {
      // place the new child before the first child whose type comes after it in componentTypes
      Class childType = child.getClass();
      // Adding Tint to [Timer, Size, Border] appends it, passes Timer and Size, reaches Tint
      // before Border in componentTypes and moves it to give [Timer, Size, Tint, Border]; an
      // unlisted type stays last. The break right after moveBefore stops the for-each before the
      // changed list is read again.
      for(Component c : children) {
        if(c.getClass() == childType)
          continue;
        Class otherType = c.getClass();
        boolean localHigher = false;
        for(Class componentType : Component.componentTypes) {
          if(childType == componentType) {
            localHigher = true;
            break;
          }
          if(otherType == componentType)
            break;
        }
        
        if(localHigher) {
          moveBefore(childType, c.getClass());
          break;
        }
      }
    }
  }
  
  public final void moveBefore(Class type1, Class type2) {
    Component first = findChild(type1);
    Component second = findChild(type2);
    if((first == null) || (second == null))
      return;
    
    children.remove(first);
    // The index is taken after removal, so first lands directly before second.
    children.add(children.indexOf(second), first);
  }
  
  public void detach(boolean doBounds) {
    if(screen == null)
      return;
    screen.bringToFront(this);
    if(doBounds)
      screen.detach(true);
  }
  
  public final void removeChild(Component child) {
    if(child == null)
      return;
    child.parent = null;
    children.remove(child);
  }
  
  public final void step() {
    if(enabled) {
      updateChildren();
      onDraw();
      drawChildren();
    }
    for(Component c : pendingRemoval) {
      removeChild(c);
    }
    pendingRemoval.clear();
  }
  
  public abstract void onDraw();
  
  public final void updateChildren() {
    for(Component child: children) {
      child.onUpdate();
    }
  }
  
  public final void drawChildren() {
    for(int i = children.size() - 1; i >= 0; i--) {
      Component child = children.get(i);
      child.onDraw();
    }
  }
}
