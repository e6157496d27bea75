package app.navigation;

/** Отслеживает состояния когда необходимо отображать виртуальные клавиши навигации. */
public interface VisibilityPolicy {

    /** Добавляет listener для отслеживания состояния "активна ли сейчас политика отображения". */
    void setListener(VisibilityListener listener);

    /** Проверяет "активна ли сейчас политика отображения". */
    boolean isActive();

}
