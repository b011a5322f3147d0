/*
 * Lets staff publish up to six lines of daily news and a join greeting, stored in the plugin's
 * config, and shows them to players. The plugin class is also its own event listener: onEnable
 * registers it, and each join sends the configured greeting with the player's name filled in. A
 * single onCommand handles every command by comparing the command name. /news only reads the six
 * lines back. The help, reload, setloginmessage, setnews and setprefix branches need a player
 * sender and a permission, and the setters write the config and save it at once. The chat prefix
 * is read into a field once per instance, so a new prefix only shows after the plugin is created
 * again.
 */
package me.alessio2010.dailynews;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin entry point and the listener for join events. Every command handler
 * and the join handler share one config, reached through getConfig().
 */
public class Dailynews extends JavaPlugin implements Listener{
/**
 * Read once, when the instance is built. Neither /setprefix nor /dnr changes this field, so every
 * message keeps the old prefix until the plugin is loaded anew.
 */
String prefix = getConfig().getString("pluginprefix");


	/**
	 * saveDefaultConfig has to run before any command reads keys such as FirstNewsLine. It writes
	 * the bundled config file only when none exists yet, so it never overwrites edited news.
	 */
	public void onEnable(){
	this.saveDefaultConfig();
	// Passes this object as both listener and owning plugin. Without this call onPlayerJoin would
	// never be invoked.
	Bukkit.getServer().getPluginManager().registerEvents(this,this);
	Bukkit.getServer().getLogger().info("Daily news made by "+getDescription().getAuthors()+" ");
	Bukkit.getServer().getLogger().info("DailyNews has been enabled correctly! If you have any problems please contact the author!");
		
	}
	
	
	public void onDisable(){
	}
	
	
@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
	
	// The greeting comes from the config on every join, so a change from /setloginmessage applies
	// to the next join without a reload.
	Player p = e.getPlayer();
	// Replaces every %player% occurrence with the joining name. For example, "Welcome %player% "
	// for a player named Steve becomes "Welcome Steve ". The '&' colour codes are then turned into
	// real colours on the next line.
	String login = getConfig().getString("Loginmessage").replaceAll("%player%", e.getPlayer().getName());
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', login));
	}







/**
 * Handles every command by name and returns true on every path, so Bukkit never prints a command's
 * usage text. /news is checked before the player-only guard. The other branches run only after
 * that guard has cast the sender.
 */
public boolean onCommand(CommandSender sender, Command cmd,
		String commandLabel, String[] args) {

	if (cmd.getName().equalsIgnoreCase("news")) {
	// Only messages and permissions are used here, so the console can read the news too.
	CommandSender p = sender;
	// The length check below is the only test of whether news exists. Lines two to six can hold
	// text and still stay hidden while this one is empty.
	String firstnews = getConfig().getString("FirstNewsLine");
	// The first line decides: while it is empty, only these notices are sent.
	if(firstnews.length() < 1){
        if((p.hasPermission("dailynews.setnews"))){
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED + " Dailynews has detected that you have setnews access.");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED + " There are currently no news. Set some with /setnews");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED + " To remove these messages you must add text to the first line. ");
        }
	// Sent to every sender when the first line is empty, including those who also got the setnews
	// hints above.
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.GOLD + " No news have been set today. Come back later.");
	return true;
	}
	// Reached only when the first line has text. Then all six lines are sent in fixed order, each
	// with '&' codes translated. No line is skipped, even if it is empty.
	final String first = getConfig().getString("FirstNewsLine");
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', first));
	final String second = getConfig().getString("SecondNewsLine"); 
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', second));
	final String third = getConfig().getString("ThirdNewsLine"); 
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', third));
	final String fourth = getConfig().getString("FourthNewsLine"); 
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', fourth));
	final String fifth = getConfig().getString("FifthNewsLine"); 
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', fifth));
	final String sixth = getConfig().getString("SixthNewsLine"); 
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', sixth));
	
	
	
	
	
	
	return true; //END NEWS COMMAND
	}
	
	
	
	
	
	// Every command below uses the sender as a player, so other senders are turned away first.
	if(!(sender instanceof Player)) {
	sender.sendMessage(ChatColor.RED + "Only players can execute this command.");
	return true;
	}
	// The cast cannot fail here because the instanceof check above returned early for non-player
	// senders.
	Player p = (Player) sender;
	// The help branch only sends text and changes no state. Its list of commands has to be kept in
	// step by hand with the branches below.
	if ((cmd.getName().equalsIgnoreCase("dailynews")) || (cmd.getName().equalsIgnoreCase("dn"))) { /**HELP COMMAND */
	if(!(p.hasPermission("dailynews.helpcenter"))) {
	p.sendMessage(ChatColor.RED + "You do not have permission to execute this command.");
	return true;
	}
	
	p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "=---------------" +
			ChatColor.BLUE + "" + ChatColor.BOLD + "DailyNews" +
			ChatColor.RED + "" + ChatColor.BOLD + "---------------=");
	p.sendMessage(ChatColor.YELLOW + "       - " + ChatColor.GOLD + "/News" + ChatColor.YELLOW + 
			" - " + ChatColor.LIGHT_PURPLE + "Display the daily news");
	p.sendMessage(ChatColor.YELLOW + "       - " + ChatColor.GOLD + "/Dailynews - /dn" + ChatColor.YELLOW +
			" - " + ChatColor.LIGHT_PURPLE + "Display This menu.");
	p.sendMessage(ChatColor.YELLOW + "       - " + ChatColor.GOLD + "/DailyNewsReload - /dnr" + ChatColor.YELLOW + 
			" - " + ChatColor.LIGHT_PURPLE + "Reload the config.");
	p.sendMessage(ChatColor.YELLOW + "       - " + ChatColor.GOLD + "/SetLoginMessage" + ChatColor.YELLOW + 
			" - " + ChatColor.LIGHT_PURPLE + "Set the login message.");
	p.sendMessage(ChatColor.YELLOW + "       - " + ChatColor.GOLD + "/Setnews" + ChatColor.YELLOW + 
			" - " + ChatColor.LIGHT_PURPLE + "Set up the news for the day");
	p.sendMessage(ChatColor.YELLOW + "       - " + ChatColor.GOLD + "/Setprefix" + ChatColor.YELLOW +
			" - " + ChatColor.LIGHT_PURPLE + "Set the prefix from in-game!");
	p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "=---------------" +
			ChatColor.BLUE + "" + ChatColor.BOLD + "DailyNews" +
			ChatColor.RED + "" + ChatColor.BOLD + "---------------=");
	return true; /**END HELP CENTER*/ 
	
	
	} else if  ((cmd.getName().equalsIgnoreCase("dailynewsreload")) || (cmd.getName().equalsIgnoreCase("dnr"))){ /**RELOAD COMMAND*/
	if(!(p.hasPermission("dailynews.reload"))) {
	p.sendMessage(ChatColor.RED + "You do not have permission to execute this command!");
	return true;
	}
	// Reads the config file from disk and then writes it back. Edits made to the file by hand
	// therefore take effect for the news and greeting keys, but not for the prefix field.
	this.reloadConfig();
	this.saveConfig();
	// Plays the sound through the world at the player's location, so nearby players hear it too.
	// The other branches use Player.playSound, which only the sender hears.
	p.getPlayer().getLocation().getWorld().playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 5, 2);
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.YELLOW + "  Config succesfully reloaded!");
	return true; /**END RELOAD COMMAND **/
	
	
	} else if (cmd.getName().equalsIgnoreCase("setloginmessage")){
	if(!(p.hasPermission("dailynews.setloginmessage"))) {
	p.sendMessage(ChatColor.RED + "You do not have permission to execute this command.");
	return true;
	}
	
	// Without arguments nothing is saved and the sender gets the usage line. This is the only
	// input check: any text is accepted.
	if(args.length == 0){
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED + "  You have not specified the login message text!");
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED + "  /" + "setloginmessage" + " " + "<text>");
	p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
	return true;
	}

	// Every argument is joined with a trailing space. For example, "/setloginmessage Hi
	// &e%player%" stores "Hi &e%player% ". The placeholder is kept as text and filled in at each
	// join.
	String setloginmessage = "";
	for(int i = 0; i < args.length; i++){
	setloginmessage = setloginmessage + args[i] + " ";
	}
	// Saved straight away, so the new greeting survives a restart without /dnr.
	getConfig().set("Loginmessage", setloginmessage);
	this.saveConfig();
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.YELLOW + "  Login message has been set to " + setloginmessage);
	p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
	return true; /**END LOGIN COMMAND*/
	
	
	} else if (cmd.getName().equalsIgnoreCase("setnews")) {
	if(!(p.hasPermission("dailynews.setnews"))) {
	p.sendMessage(ChatColor.RED + "You do not have permission to execute this command!");
	return true;
	}
	
	if (args.length == 0){
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED + "  You have not specified the news line!");
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED + "  /" + "setnews" + " <news line> <text>");
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED + "  Usable news lines" + ChatColor.DARK_GRAY + " '1,2,3,4,5,6' ");
	p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
	return true;
	}
	// The line numbers are kept as strings so that the first argument can be compared with them
	// without parsing. Input that is not a number therefore falls through to the final else
	// instead of throwing.
	final String first = "1";
	final String second = "2";
	final String third = "3";
	final String fourth = "4";
	final String fifth = "5";
	final String sixth = "6";
	// Matches by containment in a one-digit string, so among non-empty arguments only "1" selects
	// this line. The six checks are else-ifs, so at most one of them matches.
	if (first.contains(args[0].toLowerCase())){
		// A line number with no text is turned away, so this command can never set a line to an
		// empty string. Clearing the first line, which hides the news, has to be done in the
		// config file.
		if(args.length < 2){
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + ChatColor.RED +  "  You have not specified any text!");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + ChatColor.RED +  "  /setnews 1" + " <text>");
		p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
		return true;
		}
	String firstnewsline = "";  /**FIRST LINE*/
	// Starts at 1 to skip the line number. For example, "/setnews 1 &aHello world" stores "&aHello
	// world " with a trailing space.
	for(int i = 1; i < args.length; i++){
	firstnewsline = firstnewsline + args[i] + " ";
	}
	// Replaces the whole line and saves at once. The next /news reads the new text from the config
	// in memory.
	getConfig().set("FirstNewsLine", firstnewsline);
	this.saveConfig();
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED +  ChatColor.YELLOW + "  First news line set to " + firstnewsline);
	p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
	} /**END FIRST LINE */
	else if (second.contains(args[0].toLowerCase())){
		// Same shape as line one: check for text, join the arguments from index 1, store under
		// SecondNewsLine and save.
		if(args.length < 2){
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + ChatColor.RED +  "  You have not specified any text!");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + ChatColor.RED +  "  /setnews 2" + " <text>");
		p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
		return true;
		}
	String secondnewsline = "";  /**SECOND LINE*/
	for(int i = 1; i < args.length; i++){
	secondnewsline = secondnewsline + args[i] + " ";
	}
	getConfig().set("SecondNewsLine", secondnewsline);
	this.saveConfig();
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED +  ChatColor.YELLOW + "  Second news line set to " + secondnewsline);
	p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
	} /**END SECOND LINE */
	else if (third.contains(args[0].toLowerCase())){
		// Same steps as above, writing to ThirdNewsLine.
		if(args.length < 2){
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + ChatColor.RED +  "  You have not specified any text!");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + ChatColor.RED +  "  /setnews 3" + " <text>");
		p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
		return true;
		}
	String thirdnewsline = "";  /**THIRD LINE*/
	for(int i = 1; i < args.length; i++){
	thirdnewsline = thirdnewsline + args[i] + " ";
	}
	getConfig().set("ThirdNewsLine", thirdnewsline);
	this.saveConfig();
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED +  ChatColor.YELLOW + "  Third news line set to " + thirdnewsline);
	p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
	} /**END THIRD LINE */
	else if (fourth.contains(args[0].toLowerCase())){
		// Same steps as above, writing to FourthNewsLine.
		if(args.length < 2){
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + ChatColor.RED +  "  You have not specified any text!");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + ChatColor.RED +  "  /setnews 4" + " <text>");
		p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
		return true;
		}
	String fourthnewsline = "";  /**FOURTH LINE*/
	for(int i = 1; i < args.length; i++){
	fourthnewsline = fourthnewsline + args[i] + " ";
	}
	getConfig().set("FourthNewsLine", fourthnewsline);
	this.saveConfig();
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED +  ChatColor.YELLOW + "  Fourth news line set to " + fourthnewsline);
	p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
	} /**END FOURTH LINE */
	else if (fifth.contains(args[0].toLowerCase())){
		// Same steps as above, writing to FifthNewsLine. These usage messages add one RED code,
		// where the earlier branches add two.
		if(args.length < 2){
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  +  "  You have not specified any text!");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  +  "  /setnews 5" + " <text>");
		p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
		return true;
		}
	String fifthnewsline = "";  /**FIFTH LINE*/
	for(int i = 1; i < args.length; i++){
	fifthnewsline = fifthnewsline + args[i] + " ";
	}
	getConfig().set("FifthNewsLine", fifthnewsline);
	this.saveConfig();
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.YELLOW + "  Fifth news line set to " + fifthnewsline);
	p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
	} /**END FIFTH LINE */
	else if (sixth.contains(args[0].toLowerCase())){
		// Same steps as above, writing to SixthNewsLine, the last key that /news reads.
		if(args.length < 2){
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  +  "  You have not specified any text!");
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  +  "  /setnews 6" + " <text>");
		p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
		return true;
		}
	String sixthnewsline = "";  /**SIXTH LINE*/
	for(int i = 1; i < args.length; i++){
	sixthnewsline = sixthnewsline + args[i] + " ";
	}
	getConfig().set("SixthNewsLine", sixthnewsline);
	this.saveConfig();
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.YELLOW + "  Sixth news line set to " + sixthnewsline);
	p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
	} /**END SIXTH LINE */	
	// Reached only when no line number matched.
	else {
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + "  You have not specified the correct news line!");
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  +  "  Usable news lines" + ChatColor.DARK_GRAY + " '1,2,3,4,5,6' ");
	p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
	return true;
	}
	// Reached only after one of the six branches has saved a line.
	return true; /**END SETNEWS COMMAND*/	
	
	
	} else if (cmd.getName().equalsIgnoreCase("setprefix")){
	if(!(p.hasPermission("dailynews.setprefix"))) {
	p.sendMessage(ChatColor.RED + "You do not have permission to execute this command!");
	return true;
	}
	
	// With no text the prefix is left as it is and only the usage is shown.
	if (args.length == 0){
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  + "  You have not specified any text for the prefix!");
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED  +  "  /" + "Setprefix" + " <text>");
	p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
	return true;
	}
	// Starts at index 0, unlike setnews, because there is no line number to skip. Each word gets a
	// trailing space, so "/setprefix &6[News]" stores "&6[News] ".
	String newPrefix = "";
	for(int i = 0; i < args.length; i++) {
	newPrefix = newPrefix + args[i] + " ";
	}
	

	// Only the config changes here. The confirmation below is still sent with the old prefix
	// field, which is why the player is told to reload.
	getConfig().set("pluginprefix", newPrefix);
	this.saveConfig();
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.YELLOW + "  Prefix has been set to " + newPrefix);
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.RED +  "  You must reload the server for the new prefix to take place.");
	 /**Clickable chat message that runs /reload*/
	String str = "{\"text\":\"\", \"extra\":[{\"text\":\"§dClick here to reload the server!\",\"hoverEvent\":{\"action\":\"show_text\", \"value\":\"§cClick to confirm /reload!\"},\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/reload\"}}]}";
	IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a(str);
	// Wraps the parsed component in a server chat packet and writes it straight to the player's
	// connection. This relies on the version-specific server classes named in the imports.
	PacketPlayOutChat packet = new PacketPlayOutChat(comp);
	((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	return true; /**END SETPREFIX COMMAND*/
	}
	
	// Reached only for a command name that none of the branches above matches. It still returns
	// true, so no usage text is shown.
	return true;
	}}
