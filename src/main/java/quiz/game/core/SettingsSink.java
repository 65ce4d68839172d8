/*
 * Memberless interface; QuizGame keeps one, given through setSettingsSink.
 */
package quiz.game.core;

public interface SettingsSink {
}
