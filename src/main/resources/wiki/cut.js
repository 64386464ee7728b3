/*
 * The cut block's client script. WikiUtil.appendCutMarkup writes
 * onclick="WikiUtil.wikiCollapse(this)" on the plus sign; a click opens or shuts the block.
 */
var WikiUtil = window.WikiUtil || {};

WikiUtil.wikiCollapse = function (sign) {
  var open = sign.className === 'wiki-plus';
  var hellip = sign.nextElementSibling.nextElementSibling;
  var body = hellip.nextElementSibling;
  sign.className = open ? 'wiki-minus' : 'wiki-plus';
  hellip.style.display = open ? 'none' : '';
  body.style.display = open ? 'block' : '';
};
