/**
 * Abstract task holding a BuildFlags owner; subclasses supply execute's work.
 */
abstract class BaseTask
{
    private final BuildFlags owner;

    BaseTask(BuildFlags owner)
    {
        this.owner = owner;
    }

    abstract void execute();
}
