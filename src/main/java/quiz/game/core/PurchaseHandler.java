/*
 * Memberless interface; QuizGame keeps one, given through setPurchaseHandler.
 */
package quiz.game.core;

public interface PurchaseHandler {
}
