/*
 * Holds NewsMode, a news section identified only by its name.
 */
package gnnt.MEBS.news_prodamation.VO.response;

/**
 * 资讯版块
 */
public class NewsModeResponseVO
{
	public static class NewsMode
	{
		private String name;

		public NewsMode(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return this.name;
		}
	}
}
